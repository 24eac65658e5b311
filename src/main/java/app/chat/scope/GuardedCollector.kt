package app.chat.scope

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** A flow of inner flows, collected one at a time by [GuardedFlowStarter]. */
typealias GuardedFlow = Flow<Flow<Any?>>

/** Starts an inner flow only while none runs (the flag); [InnerFlowForwarder] clears the flag when it ends. */
class GuardedCollector(
    private val active: AtomicBoolean,
    private val scope: CoroutineScope,
    private val collector: ProducerScope<Any?>,
) : FlowCollector<Flow<Any?>> {
    override suspend fun emit(value: Flow<Any?>) {
        if (active.compareAndSet(false, true)) scope.launch { InnerFlowForwarder(value, active, collector)() }
    }
}

/** Sends each value to the producer's channel. */
class ProducerSendCollector(private val collector: ProducerScope<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.send(value)
}

/** Puts each value in the channel that [PollingCollector] drains. */
class ChannelFlowAdapter(private val channel: Channel<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = channel.send(value)
}
