package transport;

import O9.a_2;

import Y4.b_2;

import android.content.Context;

import d5.x_2;

public final class RuntimeFactory implements b_2 {
    private final a_2 contextProvider;
    private final a_2 eventStoreProvider;
    private final a_2 transportProvider;
    private final a_2 clockProvider;

    /**
     * Provider order must match provide(): context, e5.d_2, d5.f_2, clock. get() casts the results
     * in that order.
     */
    public RuntimeFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.contextProvider = provider;
        this.eventStoreProvider = provider2;
        this.transportProvider = provider3;
        this.clockProvider = provider4;
    }

    public static RuntimeFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new RuntimeFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The result of c5.h_2.a is passed through Y4.d_2.d and then cast to x_2.
     */
    public static x_2 provide(Context context, e5.d_2 eventStoreHelper, d5.f_2 eventStore, g5.a_2 clock) {
        return (x_2) Y4.d_2.d(c5.h_2.a(context, eventStoreHelper, eventStore, clock));
    }

    /**
     * Each call reads all four providers again.
     */
    @Override
    public x_2 get() {
        return provide((Context) this.contextProvider.get(), (e5.d_2) this.eventStoreProvider.get(), (d5.f_2) this.transportProvider.get(), (g5.a_2) this.clockProvider.get());
    }
}
