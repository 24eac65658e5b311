/*
 * Scrolls the fragment to its latest message, ignoring the Unit argument.
 */
package app.chat5

internal class ScrollToLatestLambda(
    private val fragment: ChatFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.scrollToLatestMessage(null)
    }
}
