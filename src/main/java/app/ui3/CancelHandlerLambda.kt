/*
 * A suspend cancel callback that does nothing when invoked.
 */
package app.ui3

class CancelHandlerLambda : suspend () -> Unit {
    override suspend fun invoke() {}
}
