/*
 * Flow collector that passes only true values downstream; each false value is dropped without
 * emitting anything.
 */
package app.chat.scope

import kotlinx.coroutines.flow.FlowCollector

class ConditionalCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
