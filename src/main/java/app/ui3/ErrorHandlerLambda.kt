/*
 * A suspend error callback that ignores the Throwable it receives.
 */
package app.ui3

class ErrorHandlerLambda : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {}
}
