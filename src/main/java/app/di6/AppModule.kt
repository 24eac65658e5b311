package app.di6

import a7.LogTree
import org.koin.core.module.Module
import org.koin.dsl.module
import app.logging2.RemoteLogTree

/**
 * Every request for LogTree resolves to the same RemoteLogTree value.
 */
private val appModule: Module = module {
    single<LogTree> { RemoteLogTree }
}
fun getAppModule(): Module = appModule
