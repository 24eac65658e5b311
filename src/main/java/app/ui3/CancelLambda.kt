package app.ui3

// Cancel handler lambda
class CancelLambda : suspend () -> Unit {
    /**
     * Cancellation is ignored; launchWithProgress always uses this as onCancel.
     */
    override suspend fun invoke() {
        // Default no-op
    }
}
