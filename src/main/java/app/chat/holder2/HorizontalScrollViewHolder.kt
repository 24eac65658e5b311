/*
 * Builds a horizontal carousel with one MessageBubbleView per CarouselTemplate element, each wired
 * through MessageBubbleForwarder to onActionButtonClick. Every card then gets the same width and
 * the tallest measured height, and the scroll position is reset.
 */
package app.chat.holder2

import chat.message.ChatMessage
import app.chat.model.ActionButtonModel
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimensionUtils
import app.ui2.MessageBubbleView
import binding.ScrollBinding
import chat.message.CarouselTemplate

class HorizontalScrollViewHolder(
    private val context: Context,
    private val itemBinding: ScrollBinding,
    val onActionButtonClick: (ChatMessage, ActionButtonModel) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {


    private val resourceProvider by lazy(CarouselDimensionsProvider)
    private val spacing = DimensionUtils.dpToPx(8)

    fun bind(screenWidth: Int, messageItem: CarouselTemplate) {
        resourceProvider.applyVerticalPadding(itemBinding.root)
        // Cards are rebuilt on every bind, so views from the previously bound carousel are removed
        // first.
        itemBinding.container.removeAllViews()

        messageItem.elements.forEachIndexed { index, item ->
            val isLastItem = index == messageItem.elements.lastIndex

            MessageBubbleView(context).apply {
                bind(messageItem.author, item)
                onActionButtonClick = MessageBubbleForwarder(this@HorizontalScrollViewHolder, messageItem)
                itemBinding.container.addView(this)

                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Leaves an 8 dp gap between cards and none after the last one.
                    marginEnd = if (isLastItem) 0 else spacing
                }
            }
        }
        // Each card spans 78% of the screen width; for example, 1080 px gives 842 px.
        val itemSize = (screenWidth * 0.78).toInt()
        val childSpecW =
            View.MeasureSpec.makeMeasureSpec(itemSize, View.MeasureSpec.EXACTLY)
        val childSpecH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measuring at that exact width with unbounded height gives each card's natural height;
        // the largest is applied to all cards so they line up.
        val maxHeight = itemBinding.container.children.map {
            it.measure(childSpecW, childSpecH)
            it.measuredHeight
        }.maxOrNull()

        // maxHeight is null only when there are no elements, which leaves nothing to resize.
        if (maxHeight != null) {
            itemBinding.container.children.forEach {
                it.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = itemSize
                    height = maxHeight
                }
            }
        }
        // A recycled holder may keep its old scroll offset, so the first card is shown again.
        itemBinding.scrollView.scrollTo(0, 0)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
