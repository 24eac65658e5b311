package app.ui3

// Error handler lambda
class ErrorLambda : suspend (Throwable) -> Unit {
    /**
     * Default onError for launchWithProgress; errors passed here are dropped.
     */
    override suspend fun invoke(error: Throwable) {
        // Default no-op
    }
}
