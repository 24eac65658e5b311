package app.event

import app.state2.StateStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** The app-wide event channel: one shared [StateStore], carried as a coroutine context element. */
interface EventBus {
    fun store(): StateStore

    val context: CoroutineContext get() = store()

    val events: FlowCollector<Any> get() = FlowCollector { store().setValue(it) }
}
