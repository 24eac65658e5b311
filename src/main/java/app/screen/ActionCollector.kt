package app.screen

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.FunctionAdapter

// Forwards each emitted value to the function; equality and hash follow the wrapped function.
internal class ActionCollector<T>(private val function: suspend (T) -> Unit) : FlowCollector<T>, FunctionAdapter {
    override suspend fun emit(value: T) {
        function.invoke(value)
    }

    /**
     * Equal to any collector that is also a FunctionAdapter wrapping an equal function. This
     * matches hashCode, which also uses only the function.
     */
    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> && other is FunctionAdapter &&
                function.equals(other.getFunctionDelegate())
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
