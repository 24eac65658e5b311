/*
 * Collector that runs each value through the suspending predicate and emits every result
 * downstream, whether true or false.
 */
package app.chat.scope

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val downstream: FlowCollector<Boolean>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        predicate(value)
            .also { downstream.emit(it) }
    }
}
