/*
 * Binds a Button row so that tapping its bubble passes that message to messageBubbleClicked;
 * colors and dimensions are Lazy values filled from the shared dependencies on first read.
 */
package app.chat.holder2

import chat.message.ChatMessage
import androidx.recyclerview.widget.RecyclerView
import binding.DeliveryStatusBinding
import chat.message.Button

class ButtonViewHolder(
    val binding: DeliveryStatusBinding,
    val onRetryButtonClick: (ChatMessage) -> Unit,
    private val messageBubbleClicked: (ChatMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both are Lazy objects, not the values themselves: read .value, which calls the provider
     * once.
     */
    val colorsProvider = lazy(ButtonColorsProvider)
    internal val messageViewHelper = lazy(ButtonDimensionsProvider)

    fun bind(messageItem: Button) {
        // The whole bubble is the tap target, and a tap reports the bound item through
        // messageBubbleClicked.
        binding.textMessageBubbleView.setOnClickListener { onButtonClicked(messageItem) }
    }

    private fun onButtonClicked(messageButton: Button) {
        messageBubbleClicked.invoke(messageButton)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
