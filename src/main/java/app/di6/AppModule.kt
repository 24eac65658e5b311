package app.di6

import app.message.MessagePresenter
import org.koin.core.module.Module
import org.koin.dsl.module
import app.logging2.RemoteLogTree

/**
 * Every request for MessagePresenter resolves to the same RemoteLogTree value.
 */
private val appModule: Module = module {
    single<MessagePresenter> { RemoteLogTree }
}
fun getAppModule(): Module = appModule
