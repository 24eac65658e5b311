package app.ui3

// No-op progress callback
object ProgressNoOpLambda : (Boolean) -> Unit {
    /**
     * A plain function rather than a suspend one; a single instance serves every collector.
     */
    override fun invoke(isInProgress: Boolean) {}
}
