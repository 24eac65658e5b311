package app.state2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Creates a new store.
 * @return IState.
 */
fun createStore(): IState = StateStore()

suspend fun emitValue(value: PaymentOptionsDto) = coroutineContext.requireStore().setValue(value)

/**
 * Throws MissingStoreException when no IState element was added to this coroutine context.
 */
fun CoroutineContext.requireStore(): IState =
	this[IState.KEY] ?: throw MissingStoreException("Missing ${IState::class.simpleName} in coroutine context")
