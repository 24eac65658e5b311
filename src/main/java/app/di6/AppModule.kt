package app.di6

import app.message.MessagePresenter
import org.koin.core.module.Module
import org.koin.dsl.module
import app.logging2.ToastMessagePresenter

/**
 * Every request for MessagePresenter resolves to the same ToastMessagePresenter value.
 */
private val appModule: Module = module {
    single<MessagePresenter> { ToastMessagePresenter }
}
fun getAppModule(): Module = appModule
