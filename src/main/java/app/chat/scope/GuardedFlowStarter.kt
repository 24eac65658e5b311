/*
 * Starts collecting the source flow into a producer scope.
 */
package app.chat.scope

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ProducerScope

class GuardedFlowStarter(
    private val source: GuardedFlow
) {

    suspend operator fun invoke(collector: ProducerScope<Any?>) {
        // Each call makes a new flag that starts false, so no state carries over between calls;
        // the producer fills both collector slots.
        AtomicBoolean(false)
            .also {
                source.collect(
                    GuardedCollector(it, collector, collector)
                )
            }
    }

}
