/*
 * Keeps the single running Koin application in two object fields and implements KoinContext on
 * them. Starting registers the application first, so a second start throws before the new
 * declaration runs. Stopping closes Koin and clears both fields, after which starting may run
 * again. Module loading and unloading go through get(), so they throw until an application has
 * been started.
 */
package app.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.KoinContext
import org.koin.core.error.KoinApplicationAlreadyStartedException
import org.koin.core.module.Module

object KoinGlobalContext : KoinContext {

    private var koin: Koin? = null
    private var koinApplication: KoinApplication? = null

    // Only one application may be registered at a time.
    private fun registerApplication(koinApplication: KoinApplication) {
        if (koin != null) throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
        this@KoinGlobalContext.koinApplication = koinApplication
        koin = koinApplication.koin
    }

    override fun get(): Koin = koin ?: throw IllegalStateException("KoinApplication has not been started")

    /**
     * The declaration runs after registration and before eager instances are created, so eager
     * singletons can see every module it declares.
     */
    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = synchronized(this) {
        val koinApplication = KoinApplication.init()
        registerApplication(koinApplication)
        appDeclaration.invoke(koinApplication)
        koinApplication.createEagerInstances()
        koinApplication
    }

    // The rest of KoinContext, as Koin's GlobalContext has it.
    override fun getOrNull(): Koin? = koin

    /**
     * Takes an application that is already configured, so no declaration runs here: only
     * registration and eager creation.
     */
    override fun startKoin(koinApplication: KoinApplication): KoinApplication = synchronized(this) {
        registerApplication(koinApplication)
        koinApplication.createEagerInstances()
        koinApplication
    }

    override fun stopKoin() = synchronized(this) {
        koin?.close()
        koin = null
        koinApplication = null
    }

    override fun loadKoinModules(module: Module, createEagerInstances: Boolean) = loadKoinModules(listOf(module), createEagerInstances)

    override fun loadKoinModules(modules: List<Module>, createEagerInstances: Boolean) = synchronized(this) {
        get().loadModules(modules, createEagerInstances = createEagerInstances)
    }

    override fun unloadKoinModules(module: Module) = unloadKoinModules(listOf(module))

    override fun unloadKoinModules(modules: List<Module>) = synchronized(this) { get().unloadModules(modules) }
}
