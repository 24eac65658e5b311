/*
 * Emits Unit at once and then after each interval, without end; with 1000 ms, ticks fall near 0,
 * 1000 and 2000 ms.
 */
package app.chat.scope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TickEmitter(
    private val intervalMillis: Long
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        delay(0L)
        collector.emit(Unit)
        while (true) {
            delay(intervalMillis)
            collector.emit(Unit)
        }
    }
}
