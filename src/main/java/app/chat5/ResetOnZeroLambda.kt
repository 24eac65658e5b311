package app.chat5

/**
 * Acts only when no messages are visible; any other count is ignored.
 */
internal class ResetOnZeroLambda(
    private val fragment: ChatFragment,
) : (Int) -> Unit {
    override fun invoke(visibleMessages: Int) {
        if (visibleMessages == 0) {
            with(fragment.viewModelLazy.value) {
                // Update last active time
                updateLastActiveTime()
                // Notify about the change
                chatProcessor.messageEvents.trySend(Unit)
            }
        }
    }
}
