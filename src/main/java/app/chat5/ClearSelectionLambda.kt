package app.chat5

private class ClearSelectionLambda(
    private val fragment: ChatFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Ignores the emitted value, so every emission scrolls to the latest message.
        fragment.scrollToLatestMessage(null)
    }
}
