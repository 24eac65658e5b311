package app.chat5

internal class MarkScrolledToEndAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // ScrollPositionAction reads this flag to decide whether to emit scrollToLatestChannel.
        fragment.viewModelLazy.value.isScrolledToEnd = true
    }
}
