/*
 * Wraps a suspending function as a FlowCollector that forwards each emitted value to that
 * function.
 */
package app.state2

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class FunctionCollectorE(private val function: suspend (Any?) -> Unit) : FlowCollector<Any?>, FunctionAdapter {
	override suspend fun emit(value: Any?) = function(value)

	override fun getFunctionDelegate(): Function<*> = function

	override fun equals(other: Any?): Boolean {
		// This matches any FunctionAdapter collector that wraps the same function, sibling
		// collector classes included, and hashCode uses that function too.
		return if (other is FlowCollector<*> && other is FunctionAdapter)
			getFunctionDelegate() == other.getFunctionDelegate()
		else
			false
	}
	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
