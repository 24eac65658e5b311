package app.chat.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ProducerLauncher(
    private val flow: Flow<Any?>,
    private val collector: ProducerScope<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val channel = createChannel<Any?>()

        // Forwards the latest buffered value to the producer while the source is collected.
        val job = scope.launch {
            PollingCollector(channel, collector)()
        }

        val channelFlow = ChannelFlowAdapter(channel)

        // Suspends until the source flow completes while job forwards concurrently.
        flow.collect(channelFlow)

        // Closing ends the polling loop once it has sent the last buffered value.
        channel.close()
        job.join()
    }
}
