package app.provider

import org.koin.core.module.Module

/** Provides Koin modules (app.di5.AppModule) and the data of the providers it gathers. */
interface ModuleProvider {
    val modules: List<Module>

    fun getAllData(): List<Any>

    fun getSupportData(): List<Any>
}
