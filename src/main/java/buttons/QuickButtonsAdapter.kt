/*
 * Shows a message's quick buttons in a RecyclerView, one TextView per button. Each bind sets the
 * caption and a click listener that reports that row's button.
 */
package buttons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.QuickButtonBinding
import chat.message.ChatItemQuickButton

/**
 * The quick buttons of one message; a click reports the button to clickListener.
 */
internal class QuickButtonsAdapter(
    val items: MutableList<ChatItemQuickButton>,
    var clickListener: (ChatItemQuickButton) -> Unit,
) : RecyclerView.Adapter<QuickButtonsAdapter.ViewHolder>() {

    /**
     * The holder keeps the binding so the caption view is reached without a lookup.
     */
    class ViewHolder(val binding: QuickButtonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(QuickButtonBinding.inflate(LayoutInflater.from(parent.context), parent))

    /**
     * items is mutable, so after changing it a caller must notify the adapter.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val button = items[position]
        holder.binding.root.apply {
            text = button.caption
            // clickListener is read when the click happens, so reassigning it takes effect without
            // rebinding.
            setOnClickListener { clickListener(button) }
        }
    }
}
