package app.chat5

private class ShowEmptyStateLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModelLazy.value) {
            // Update last active time
            updateLastActiveTime()
            // Sent on every call, after the activity time is updated.
            mediaChannel.trySend(EmptyState)
        }
    }
}
