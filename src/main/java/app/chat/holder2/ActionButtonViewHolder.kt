package app.chat.holder2

import androidx.recyclerview.widget.RecyclerView
import app.chat5.OnActionButtonClick
import app.chat5.OnItemClickAction
import binding.ActionCardBinding
import chat.message.ActionButtonsTemplate

class ActionButtonViewHolder(
    val binding: ActionCardBinding,
    val onActionButtonClick: OnActionButtonClick,
    private val messageBubbleClicked: OnItemClickAction
) : RecyclerView.ViewHolder(binding.root) {
    private val themeProvider by lazy(MediaColorsProvider)
    private val bubbleColorProvider by lazy(MediaDimensionsProvider)

    fun bind(messageItem: ActionButtonsTemplate) {
        // Set again on every bind so the listener holds the current item, not one left from a
        // recycled position.
        binding.card.setOnClickListener { onButtonClicked(messageItem) }
    }

    private fun onButtonClicked(messageButton: ActionButtonsTemplate) {
        messageBubbleClicked.invoke(messageButton)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
