/*
 * Holds a chat row with a text bubble above an inner list laid out horizontally; init sets that
 * list up once per holder, and bind only wires the bubble click.
 */
package quickbuttons

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder2.QuickButtonsDimensionsProvider
import app.chat.holder2.QuickButtonsColorsProvider
import binding.ListBinding
import buttons.QuickButtonsAdapter
import chat.message.ChatItemQuickButton
import chat.message.ChatMessage
import chat.message.QuickButtonsTemplate

/**
 * A text bubble with a horizontal row of quick buttons under it; the adapter fills the row on bind.
 */
internal class QuickButtonsViewHolder(
    val binding: ListBinding,
    val onQuickButtonClick: (ChatMessage, ChatItemQuickButton) -> Unit,
    private val messageBubbleClicked: (ChatMessage) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val colorsProvider = lazy(QuickButtonsColorsProvider)
    val messageViewHelper = lazy(QuickButtonsDimensionsProvider)

    init {
        // Left to right, not reversed.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = QuickButtonsAdapter(mutableListOf()) {}
    }

    fun bind(item: QuickButtonsTemplate) {
        // Replacing the listener on each bind keeps a recycled holder from reporting the row it
        // showed before.
        binding.textMessageBubbleView.setOnClickListener { messageBubbleClicked(item) }
    }
}
