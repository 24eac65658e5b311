/*
 * Pushes each edited text into typingChannel, which TextDebounceSource reads with a 200 ms
 * debounce.
 */
package app.chat5

internal class OnTextChangedAction(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.viewModelLazy.value.typingChannel.tryEmit(text)
    }
}
