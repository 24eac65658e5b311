/*
 * Helpers that reach the IState element in the current coroutine context, failing with
 * MissingStoreException when none is installed.
 */
package app.state2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Creates a new store.
 * @return StateStore.
 */
fun createStore(): StateStore = StateStore()

suspend fun emitValue(value: Any) = coroutineContext.requireStore().setValue(value)

fun CoroutineContext.requireStore(): IState =
	this[IState.KEY] ?: throw MissingStoreException("Missing ${IState::class.simpleName} in coroutine context")
