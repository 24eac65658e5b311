/*
 * Coroutine context element for a state store: KEY allows one per context, stateIn gives typed
 * flows, and setValue writes.
 */
package app.state2

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

interface IState : CoroutineContext.Element {
	override val key: CoroutineContext.Key<*>
		get() = KEY

	fun <T : Any> stateIn(type: KClass<T>): Flow<T>

	suspend fun setValue(value: Any)

	companion object KEY : CoroutineContext.Key<IState>
}
