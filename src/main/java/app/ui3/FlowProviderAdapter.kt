/*
 * Wraps a plain provider as a suspend function returning its value unchanged.
 */
package app.ui3

// Flow provider adapter lambda
class FlowProviderAdapter(private val flowProvider: () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return flowProvider.invoke()
    }
}
