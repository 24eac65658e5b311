/*
 * Carries an MDC logging map across coroutine thread switches. The map is copied from the creating
 * thread when the element is built. It is then written onto each thread the coroutine resumes on,
 * and the thread's earlier map is restored when the coroutine leaves.
 */
package app.state

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.slf4j.MDC

class MapStateStore(
    private val map: Map<String, String>? = MDC.getCopyOfContextMap()
) : AbstractCoroutineContextElement(Key), ThreadContextElement<Map<String, String>?> {

    // Installs the captured map on the current thread and hands back the one it replaced
    override fun updateThreadContext(context: CoroutineContext): Map<String, String>? {
        val oldState = MDC.getCopyOfContextMap()
        map.writeMap()
        return oldState
    }

    override fun restoreThreadContext(
        context: CoroutineContext,
        data: Map<String, String>?
    ) {
        // Gets back the value updateThreadContext returned, so the thread regains exactly the map
        // it had before.
        data.writeMap()
    }

    private fun Map<String, String>?.writeMap() {
        // A null map clears MDC instead of installing an empty map.
        if (this == null) {
            MDC.clear()
        } else {
            MDC.setContextMap(this)
        }
    }

    companion object Key : CoroutineContext.Key<MapStateStore>
}
