/*
 * Drains a channel into a producer until the channel is closed.
 */
package app.chat.scope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

class PollingCollector(
    private val source: Channel<Any?>,
    private val collector: ProducerScope<Any?>
) {

    suspend operator fun invoke() {
        for (value in source) {
            collector.send(value)
            // The 300 ms pause follows each send; with a conflated source, values arriving during
            // it collapse to the latest.
            delay(300L)
        }
    }

}
