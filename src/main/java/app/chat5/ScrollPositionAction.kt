/*
 * Chooses the list's scroll behaviour each time it is invoked. A Ref flag shared with the caller
 * marks the first call and becomes false once that call finishes. Between calls, the view model's
 * isScrolledToEnd decides whether the list keeps following new items.
 */
package app.chat5

import chat.message.ChatItem
import chat.message.ChatMessage
import chat.message.CustomerAuthor
import app.chat.log.SdkLogger
import kotlin.jvm.internal.Ref

internal class ScrollPositionAction(
    private val isFirst: Ref.BooleanRef,
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        // The first call scrolls to the last item; later calls only decide on scrollToLatestChannel.
        if (isFirst.element) {
            try {
                val lastIndex = fragment.chatAdapter.currentList.size - 1
                // An empty list gives lastIndex -1, so nothing is scrolled.
                if (lastIndex > -1)
                    fragment.binding.list.scrollToPosition(lastIndex)
            } catch (e: Throwable) {
                SdkLogger.error(e)
            }
        } else {
            val lastItem: ChatItem? = fragment.chatAdapter
                .currentList
                .lastOrNull()
            if (lastItem != null) {
                val vm = fragment.viewModelLazy.value
                // When the customer's own message is last, following is switched back on even if
                // the user had scrolled up.
                if (lastItem is ChatMessage && lastItem.author is CustomerAuthor) {
                    vm.isScrolledToEnd = true
                }
                if (vm.isScrolledToEnd) {
                    vm.scrollToLatestChannel.trySend(Unit)
                }
            }
        }
        isFirst.element = false
    }
}
