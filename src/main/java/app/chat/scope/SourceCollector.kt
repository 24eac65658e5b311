/*
 * Runs ProducerLauncher inside coroutineScope, so invoke returns only after every coroutine
 * launched there has finished.
 */
package app.chat.scope

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

class SourceCollector(
    private val flow: Flow<Any?>
) {

    suspend operator fun invoke(collector: ProducerScope<Any?>) {
        coroutineScope {
            ProducerLauncher(flow, collector)(this)

        }
    }

}
