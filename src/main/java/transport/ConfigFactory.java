/*
 * Injection factory that builds a SchedulerConfig from a Clock supplied by its provider; get
 * fetches the clock and delegates to create, which calls SchedulingConfigModule.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    /**
     * Raw Provider; get casts its value to Clock, so any other type fails with ClassCastException.
     */
    private final Provider clockProvider;

    public ConfigFactory(Provider provider) {
        this.clockProvider = provider;
    }

    /**
     * The result of SchedulingConfigModule.config goes through Preconditions.checkNotNullFromProvides.
     */
    public static SchedulerConfig create(Clock clock) {
        return Preconditions.checkNotNullFromProvides(SchedulingConfigModule.config(clock));
    }

    public static ConfigFactory factory(Provider provider) {
        return new ConfigFactory(provider);
    }

    @Override
    public SchedulerConfig get() {
        // Nothing is cached: each call fetches a clock and builds a new config.
        return create((Clock) this.clockProvider.get());
    }
}
