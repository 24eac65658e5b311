/*
 * Signals the view model to hide its context menu; trySend never suspends.
 */
package app.chat5

internal class HideContextMenuAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModelLazy.value.hideContextMenuChannel.trySend(Unit)
    }
}
