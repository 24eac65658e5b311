package app.state2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

interface IState : CoroutineContext.Element {
	/**
	 * Every implementation shares KEY, so a context holds at most one IState.
	 */
	override val key: CoroutineContext.Key<*>
		get() = KEY

	fun stateIn(scope: la.c_2): Flow<PaymentOptionsDto>

	suspend fun setValue(value: PaymentOptionsDto)

	companion object KEY : CoroutineContext.Key<IState>
}
