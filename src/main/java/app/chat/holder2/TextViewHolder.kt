package app.chat.holder2

import chat.message.ChatMessage
import androidx.recyclerview.widget.RecyclerView
import binding.StatusBinding
import chat.message.Text

/**
 * ViewHolder for messages
 *
 * @property binding - View binding for this ViewHolder
 * @property onRetryButtonClick - Action for retry button click
 * @property messageBubbleClicked - Action for message bubble click
 */
internal class TextViewHolder(
    val binding: StatusBinding,
    val onRetryButtonClick: (ChatMessage) -> Unit,
    val messageBubbleClicked: (ChatMessage) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val colorsProvider = lazy(TextColorsProvider)
    val messageViewHelper = lazy(TextDimensionsProvider)

    /**
     * Set message item to all views
     *
     * @param item - [Text] message item
     */
    fun bind(item: Text) {
        // Placement of the date-time view depends on item.author, so it is recomputed on every
        // bind.
        messageViewHelper.value.constrainDateTimeView(item.author, binding.root, binding.textMessageBubbleView)
        // The listener is replaced on each bind, so a tap always reports the currently bound item.
        binding.textMessageBubbleView.setOnClickListener {
            messageBubbleClicked(item)
        }
    }
}
