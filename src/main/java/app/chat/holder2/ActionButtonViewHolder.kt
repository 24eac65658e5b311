/*
 * Binds an action-card row so that a tap on the bubble reports the bound template through
 * messageBubbleClicked. onActionButtonClick stays public so ActionClickForwarder can call it. Both
 * helper fields are Lazy values, so their providers run only on the first .value access.
 */
package app.chat.holder2

import chat.message.ChatMessage
import app.chat.model.ActionButtonModel
import androidx.recyclerview.widget.RecyclerView
import binding.ActionCardBinding
import chat.message.ActionButtonsTemplate

class ActionButtonViewHolder(
    val binding: ActionCardBinding,
    val onActionButtonClick: (ChatMessage, ActionButtonModel) -> Unit,
    private val messageBubbleClicked: (ChatMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val colorsProvider = lazy(ActionButtonsColorsProvider)
    internal val messageViewHelper = lazy(ActionButtonsDimensionsProvider)

    fun bind(messageItem: ActionButtonsTemplate) {
        binding.messageBubble.setOnClickListener { onButtonClicked(messageItem) }
    }

    private fun onButtonClicked(messageItem: ActionButtonsTemplate) {
        messageBubbleClicked.invoke(messageItem)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
