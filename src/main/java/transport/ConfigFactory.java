package transport;

import O9.a_2;

import Y4.b_2;

public final class ConfigFactory implements b_2 {
    private final a_2 clockProvider;

    public ConfigFactory(a_2 provider) {
        this.clockProvider = provider;
    }

    /**
     * The result of c5.f_2.a goes through Y4.d_2.d before the cast to d5.f_2.
     */
    public static d5.f_2 create(g5.a_2 clock) {
        return (d5.f_2) Y4.d_2.d(c5.f_2.a(clock));
    }

    public static ConfigFactory factory(a_2 provider) {
        return new ConfigFactory(provider);
    }

    /**
     * Reads the clock provider afresh on every call.
     */
    @Override
    public d5.f_2 get() {
        return create((g5.a_2) this.clockProvider.get());
    }
}
