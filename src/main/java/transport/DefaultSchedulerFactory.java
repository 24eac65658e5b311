package transport;

import O9.a_2;

import X4.e_2;

import Y4.b_2;

import d5.x_2;

import e5.d_2;

import java.util.concurrent.Executor;

/**
 * Provider-backed factory. Each get() builds a new DefaultScheduler from whatever the five
 * providers return at that moment.
 */
public final class DefaultSchedulerFactory implements b_2 {
    private final a_2 executorProvider;
    private final a_2 backendsProvider;
    private final a_2 schedulerProvider;
    private final a_2 eventStoreProvider;
    private final a_2 guardProvider;

    /**
     * Provider order is executor, backends, scheduler, event store, guard. get() casts each result
     * in that order, so swapped providers fail with ClassCastException.
     */
    public DefaultSchedulerFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        this.executorProvider = provider;
        this.backendsProvider = provider2;
        this.schedulerProvider = provider3;
        this.eventStoreProvider = provider4;
        this.guardProvider = provider5;
    }

    public static DefaultSchedulerFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new DefaultSchedulerFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Direct path for callers that already hold the dependencies.
     */
    public static DefaultScheduler newScheduler(Executor executor, e_2 backendRegistry, x_2 scheduler, d_2 eventStore, f5.b_2 guard) {
        return new DefaultScheduler(executor, backendRegistry, scheduler, eventStore, guard);
    }

    @Override
    public DefaultScheduler get() {
        return newScheduler((Executor) this.executorProvider.get(), (e_2) this.backendsProvider.get(), (x_2) this.schedulerProvider.get(), (d_2) this.eventStoreProvider.get(), (f5.b_2) this.guardProvider.get());
    }
}
