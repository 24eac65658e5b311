package app.chat5

internal class MarkLoadedAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // ScrollPositionAction reads this flag to decide whether to emit sdkEventChannel (scroll to the newest).
        fragment.viewModelLazy.value.isScrolledToEnd = true
    }
}
