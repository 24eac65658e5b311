/*
 * Builds one Koin module that registers six lazily created singletons, each from a small factory
 * class that works as a Koin definition function. Each factory pulls its dependencies out of the
 * resolving Scope with get or getAll and passes them to a constructor, so those dependencies must
 * be resolvable in that scope by the time the singleton is first requested. CheckAppVersionUseCase
 * depends on the EventBus singleton from the same module. Every EventBus here returns the object's
 * single StateStore, and callers outside Koin can reach that same store through getStore.
 */
package app.di3

import app.auth2.LogoutUseCase
import app.auth2.SessionSyncUseCase
import auth.session.AuthSessionRepository
import app.event.EventBus
import app.state2.createStore
import app.state2.StateStore
import datastore.AppDataStore
import app.background.BackgroundTask
import app.background.BackgroundTaskManager
import app.version.AppVersionApi
import app.version.AppVersionChecker
import app.versionfetch.AppVersionFetcher
import app.version.CheckAppVersionUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AgentModules {
    
    /**
     * Built once when AgentModules is first touched; SharedStoreEventBus returns this same store, so
     * every EventBus shares one StateStore.
     */
    private val store: StateStore = createStore()
    /**
     * The false argument is createdAtStart, so no singleton is built when the module loads; each
     * is built on its first request and then reused.
     */
    private val module: Module = module(false) { defineModule(this@module) }

    /**
     * Registers every definition as a single, so Koin keeps one instance per type for the whole
     * container.
     */
    private fun defineModule(module: Module) {
        with(module) {
            single(definition = EventBusFactory())
            single(definition = AppVersionCheckerFactory())
            single(definition = BackgroundTaskManagerFactory())
            single(definition = SessionSyncFactory())
            single(definition = LogoutFactory())
            single(definition = CheckAppVersionFactory())
        }
    }

    class EventBusFactory : (Scope, ParametersHolder) -> EventBus {
        override fun invoke(scope: Scope, parameters: ParametersHolder): EventBus {
            return SharedStoreEventBus()
        }
    }
    
    class AppVersionCheckerFactory : (Scope, ParametersHolder) -> AppVersionChecker {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AppVersionChecker {
            val appVersionApi = scope.get<AppVersionApi>()

            return AppVersionChecker(appVersionApi)
        }        
    }
    
    /**
     * getAll gathers every definition bound to BackgroundTask, so adding a task only means
     * registering it; the manager receives them all as one list.
     */
    class BackgroundTaskManagerFactory() : (Scope, ParametersHolder) -> BackgroundTaskManager {
        override fun invoke(scope: Scope, parameters: ParametersHolder): BackgroundTaskManager {
            val backgroundTasks = scope.getAll<BackgroundTask>()

            return BackgroundTaskManager(backgroundTasks)
        }
    }    

    /**
     * Holds no state of its own; store() defers to getStore, so any number of instances all point
     * at the one StateStore.
     */
    class SharedStoreEventBus() : EventBus {
        override fun store(): app.state2.StateStore {
            return getStore()
        }
    }

    class SessionSyncFactory : (Scope, ParametersHolder) -> SessionSyncUseCase {
        override fun invoke(scope: Scope, parameters: ParametersHolder): SessionSyncUseCase {
            val repository = scope.get<AuthSessionRepository>()
            val appDataStore = scope.get<AppDataStore>()
            return SessionSyncUseCase(repository, appDataStore)
        }
    }

    /**
     * Needs only the repository, so it resolves the same AuthSessionRepository instance that
     * SessionSyncFactory gets from the same scope.
     */
    class LogoutFactory : (Scope, ParametersHolder) -> LogoutUseCase {
        override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUseCase {
            val repository = scope.get<AuthSessionRepository>()
            return LogoutUseCase(repository)
        }
    }

    class CheckAppVersionFactory : (Scope, ParametersHolder) -> CheckAppVersionUseCase {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CheckAppVersionUseCase {
            val appDataStore = scope.get<AppDataStore>()
            val appVersionFetcher = scope.get<AppVersionFetcher>()
            // This is the SharedStoreEventBus registered above, so the use case sees the same shared
            // StateStore as everyone else.
            val eventBus = scope.get<EventBus>()
            return CheckAppVersionUseCase(
                appDataStore = appDataStore,
                appVersionFetcher = appVersionFetcher,
                eventBus = eventBus
            )
        }
    }
    
    /**
     * Returns the module built at object initialisation, so every call hands out the same Module
     * instance.
     */
    fun getModule(): Module = module

    fun getStore(): StateStore = store
}
