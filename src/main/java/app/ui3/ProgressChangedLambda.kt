package app.ui3

// Progress callback lambda
class ProgressChangedLambda : suspend (Boolean) -> Unit {
    /**
     * Ignores progress; this is the progress callback launchWithProgress always uses.
     */
    override suspend fun invoke(isInProgress: Boolean) {
        // No-op
    }
}
