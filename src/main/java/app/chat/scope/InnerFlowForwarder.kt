/*
 * Forwards one flow into a producer scope and clears the shared flag once that flow completes
 * normally.
 */
package app.chat.scope

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class InnerFlowForwarder(
    private val flow: Flow<Any?>,
    private val active: AtomicBoolean,
    private val collector: ProducerScope<Any?>
) {

    suspend operator fun invoke() {
        try {
            flow.collect(ProducerSendCollector(collector))
        } catch (e: CancellationException) {
            collector.cancel(e)
            return
        }

        try {
            active.set(false)
        } catch (e: CancellationException) {
            collector.cancel(e)
        }
    }

}
