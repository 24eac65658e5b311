/*
 * Coroutine scope that can be restarted: reset cancels every coroutine under the current job, then
 * installs a new supervisor job on the same dispatcher.
 */
package app.chat.scope

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class ResettableScope(
    private val dispatcher: CoroutineDispatcher
) : CoroutineScope {

    private val lock = ReentrantLock()

    @Volatile
    private var context: CoroutineContext = SupervisorJob() + dispatcher

    fun reset() {
        lock.withLock {
            context.cancel()
            context = SupervisorJob() + dispatcher
        }
    }

    /**
     * The read takes the lock, so no caller gets a context while a reset is in progress.
     */
    override val coroutineContext: CoroutineContext
        get() = lock.withLock { context }
}
