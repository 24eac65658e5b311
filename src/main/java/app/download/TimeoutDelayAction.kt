/*
 * Returns a cold flow built from TickEmitter with a 10000 ms value; it starts only when collected.
 */
package app.download

import app.chat.scope.TickEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TimeoutDelayAction() {
    suspend operator fun invoke() : Flow<Unit> {
        val timeout = 10000L

        return flow(TickEmitter(timeout))
    }
}
