package app.chat.holder2

import androidx.recyclerview.widget.RecyclerView
import app.chat5.MessageItemClickListener
import app.chat5.OnItemClickAction
import binding.DeliveryStatusBinding
import chat.message.Button

class RetryMessageViewHolder(
    val binding: DeliveryStatusBinding,
    private val onRetryButtonClick: MessageItemClickListener,
    private val messageBubbleClicked: OnItemClickAction
) : RecyclerView.ViewHolder(binding.root) {
    private val themeProvider by lazy(ThemeSupplier)
    private val resourceProvider by lazy(ResourceProvider)

    fun bind(messageItem: Button) {
        // The whole bubble is the tap target, and a tap reports the bound item through
        // messageBubbleClicked.
        binding.bubble.setOnClickListener { onButtonClicked(messageItem) }
    }

    private fun onButtonClicked(messageButton: Button) {
        messageBubbleClicked.invoke(messageButton)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
