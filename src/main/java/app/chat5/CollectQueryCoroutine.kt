/*
 * Collects source until it completes or the coroutine is cancelled, passing each item to transform
 * and dropping the returned value.
 */
package app.chat5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectQueryCoroutine<T, R>(
    private val source: Flow<T>,
    private val transform: (T) -> R
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { transform(it) }
    }
}
