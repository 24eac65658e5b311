/*
 * Injection factory that produces the WorkScheduler from a context, event store, scheduler config
 * and clock, each pulled from its own provider. get reads all four and hands them to provide,
 * which delegates to SchedulingModule.workScheduler.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class RuntimeFactory implements Factory {
    /**
     * Raw Provider fields; get casts their values, so a provider of the wrong type fails with
     * ClassCastException only when get runs.
     */
    private final Provider contextProvider;
    private final Provider eventStoreProvider;
    private final Provider configProvider;
    private final Provider clockProvider;

    /**
     * Provider order must match provide(): context, event store, scheduler config, clock. get()
     * casts the results in that order.
     */
    public RuntimeFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.eventStoreProvider = provider2;
        this.configProvider = provider3;
        this.clockProvider = provider4;
    }

    /**
     * Static creation mirrors the constructor with the same argument order.
     */
    public static RuntimeFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new RuntimeFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The result of SchedulingModule.workScheduler is passed through
     * Preconditions.checkNotNullFromProvides.
     */
    public static WorkScheduler provide(Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
        return Preconditions.checkNotNullFromProvides(SchedulingModule.workScheduler(context, eventStore, config, clock));
    }

    @Override
    public WorkScheduler get() {
        // Each call fetches fresh values from all four providers and builds a new WorkScheduler,
        // with no instance cached; a null from SchedulingModule.workScheduler raises
        // NullPointerException through checkNotNullFromProvides.
        return provide((Context) this.contextProvider.get(), (EventStore) this.eventStoreProvider.get(), (SchedulerConfig) this.configProvider.get(), (Clock) this.clockProvider.get());
    }
}
