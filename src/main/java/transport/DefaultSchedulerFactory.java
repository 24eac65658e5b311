/*
 * Injection factory that assembles a DefaultScheduler from five providers. get reads each provider
 * and passes the values to newScheduler, which only calls the constructor.
 */
package transport;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DefaultSchedulerFactory implements Factory {
    private final Provider executorProvider;
    private final Provider backendsProvider;
    private final Provider schedulerProvider;
    private final Provider eventStoreProvider;
    private final Provider guardProvider;

    /**
     * Provider order is fixed: executor, backends, work scheduler, event store, guard. get casts
     * them in that order, so a misplaced provider fails with ClassCastException.
     */
    public DefaultSchedulerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.executorProvider = provider;
        this.backendsProvider = provider2;
        this.schedulerProvider = provider3;
        this.eventStoreProvider = provider4;
        this.guardProvider = provider5;
    }

    public static DefaultSchedulerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new DefaultSchedulerFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static, so a scheduler can be built directly from ready values without providers.
     */
    public static DefaultScheduler newScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler scheduler, EventStore eventStore, SynchronizationGuard guard) {
        return new DefaultScheduler(executor, backendRegistry, scheduler, eventStore, guard);
    }

    @Override
    public DefaultScheduler get() {
        // Each call asks every provider again and builds a new DefaultScheduler; this factory
        // caches nothing.
        return newScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendsProvider.get(), (WorkScheduler) this.schedulerProvider.get(), (EventStore) this.eventStoreProvider.get(), (SynchronizationGuard) this.guardProvider.get());
    }
}
