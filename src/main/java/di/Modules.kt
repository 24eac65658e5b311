package di

import app.di5.databaseModule
import app.di6.getAppModule
import org.koin.core.module.Module

/**
 * Every Koin module of the app, for startKoin. To be added as they compile: app.di.appModule,
 * app.di2.appModule, app.di3.AgentModules.getModule(), app.di4.AppModule, *app.di5.AppModule.data (holds
 * app.di5.databaseModule), app.di8.module, app.chat.appModule.
 */
fun appModules(): List<Module> = listOf(module, databaseModule, getAppModule())
