package app.di5

import app.provider.ModuleProvider

/** The providers whose data AppModule.getAllData gathers (none registered yet). */
object ModuleProviders {
    fun getProviders(): List<ModuleProvider> = emptyList()
}
