package app.chat5

/**
 * Acts only when the list's first row (position 0: the older-pages loading row) is the first visible one.
 */
internal class LoadOlderPageLambda(
    private val fragment: ChatFragment,
) : (Int) -> Unit {
    override fun invoke(firstVisiblePosition: Int) {
        if (firstVisiblePosition == 0) {
            with(fragment.viewModelLazy.value) {
                // Update last active time
                updateLastActiveTime()
                // Ask for the page before the oldest one loaded
                chatProcessor.olderPageRequests.trySend(Unit)
            }
        }
    }
}
