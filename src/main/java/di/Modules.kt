package di

import app.di3.AgentModules
import app.di6.getAppModule
import app.loan.di.loanModule
import app.notifications.notificationsModule
import deeplink.deepLinkModule
import org.koin.core.module.Module
import app.chat.appModule as chatModule
import app.di.appModule as loginModule
import app.di2.appModule as viewModelModule
import app.di4.AppModule as ChatViewModelModule
import app.di5.AppModule as DataModules
import app.di8.module as sessionModule

/** Every Koin module of the app, for startKoin. */
fun appModules(): List<Module> = listOf(
    module, loginModule, viewModelModule, AgentModules.getModule(), *DataModules.modules.toTypedArray(), getAppModule(),
    sessionModule, deepLinkModule, loanModule, notificationsModule, ChatViewModelModule, chatModule,
)
