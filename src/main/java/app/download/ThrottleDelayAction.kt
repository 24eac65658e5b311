/*
 * Returns a cold flow built from TickEmitter with a 5000 ms value; nothing runs until it is
 * collected.
 */
package app.download

import app.chat.scope.TickEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ThrottleDelayAction() {
    suspend operator fun invoke() : Flow<Unit> {
        val throttle = 5000L
        return flow(TickEmitter(throttle))
    }
}
