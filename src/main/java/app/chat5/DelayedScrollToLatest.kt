/*
 * Waits the given number of milliseconds, then asks the fragment to scroll to the latest message,
 * passing the same delay as an Int.
 */
package app.chat5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedScrollToLatest(private val delay: Long, private val fragment: ChatFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delay)
        fragment.scrollToLatestMessage(delay.toInt())
    }
}
