/*
 * Schedules a transport event off the caller's thread. It resolves the backend named by the
 * transport context, lets that backend decorate the event, persists it and asks the work scheduler
 * to run. The outcome is reported through the callback, and errors are passed to the callback
 * rather than thrown to the caller.
 */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {

    /**
     * Named after TransportRuntime, so these warnings appear under that class's logger name.
     */
    private static final Logger LOG = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final BackendRegistry backends;
    private final WorkScheduler scheduler;
    private final EventStore eventStore;
    private final SynchronizationGuard guard;

    public DefaultScheduler(Executor executor, BackendRegistry backends, WorkScheduler scheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(final TransportContext transportContext, final EventInternal event, final TransportScheduleCallback callback) {
        // schedule returns at once; the lookup, persistence and callback all run later on the
        // executor.
        this.executor.execute(() -> {
            try {
                TransportBackend backend = DefaultScheduler.this.backends.get(transportContext.getBackendName());
                // An unregistered backend name stops here: a warning is logged and the callback
                // gets an IllegalArgumentException; nothing is stored or scheduled.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.getBackendName()});
                    DefaultScheduler.LOG.warning(message);
                    callback.onSchedule(new IllegalArgumentException(message));
                    return;
                } else {
                    // Decoration happens before the critical section, so the stored event is the
                    // decorated event returned by the backend, not the one passed in.
                    EventInternal decorated = backend.decorate(event);
                    // The store write and the scheduler call run together inside guard.runCriticalSection. Success
                    // is reported only after it returns.
                    DefaultScheduler.this.guard.runCriticalSection(() -> {
                        eventStore.persist(transportContext, decorated);
                        DefaultScheduler.this.scheduler.schedule(transportContext, 1);
                        return null;
                    });
                    callback.onSchedule(null);
                }
            } catch (Exception e) {
                // Any Exception from lookup, decoration or the critical section is logged with its
                // message and passed to the callback; throwables that are not Exceptions are not
                // caught here.
                DefaultScheduler.LOG.warning("Error scheduling event " + e.getMessage());
                callback.onSchedule(e);
            }
        });
    }
}
