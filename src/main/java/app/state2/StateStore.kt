package app.state2

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/** An [IState] that hands every value set on it to the collectors of its type. */
class StateStore : IState {
	private val values = MutableSharedFlow<Any>(extraBufferCapacity = 16)

	override fun <T : Any> stateIn(type: KClass<T>): Flow<T> = values.filterIsInstance(type)

	override suspend fun setValue(value: Any) = values.emit(value)
}

class MissingStoreException(message: String) : StateException(message)
