package app.di5

import app.provider.PermissionProvider

/** The providers whose data AppModule.getAllData gathers (none registered yet). */
object PermissionProviders {
    fun getProviders(): List<PermissionProvider> = emptyList()
}
