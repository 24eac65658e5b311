package transport;

import U4.k_2;

import W4.i_2;
import W4.p_2;
import W4.u_2;

import X4.e_2;
import X4.m_2;

import d5.x_2;

import e5.d_2;

import f5.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Scheduler that hands each event to the executor, so schedule returns before the backend lookup
 * or the store write has run.
 */
public class DefaultScheduler implements Scheduler {

    private static final Logger LOG = Logger.getLogger(u_2.class.getName());
    private final Executor executor;
    private final e_2 backends;
    private final x_2 scheduler;
    private final d_2 eventStore;
    private final b_2 guard;

    public DefaultScheduler(Executor executor, e_2 backends, x_2 scheduler, d_2 eventStore, b_2 guard) {
        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(final p_2 transportContext, final i_2 event, final k_2 callback) {
        // All work, including failure reporting, runs on the executor thread, not on the caller's
        // thread.
        this.executor.execute(() -> {
            try {
                m_2 backend = DefaultScheduler.this.backends.a(transportContext.b());
                // An unregistered backend name goes to the callback as IllegalArgumentException.
                // Nothing is stored or scheduled.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.b()});
                    DefaultScheduler.LOG.warning(message);
                    callback.a(new IllegalArgumentException(message));
                    return;
                } else {
                    i_2 decorated = backend.b(event);
                    // The store write and the scheduler call run together inside guard.z. Success
                    // is reported only after z returns.
                    DefaultScheduler.this.guard.z(() -> {
                        eventStore.L0(transportContext, decorated);
                        DefaultScheduler.this.scheduler.a(transportContext, 1);
                        return null;
                    });
                    callback.a(null);
                }
            } catch (Exception e) {
                DefaultScheduler.LOG.warning("Error scheduling event " + e.getMessage());
                callback.a(e);
            }
        });
    }
}
