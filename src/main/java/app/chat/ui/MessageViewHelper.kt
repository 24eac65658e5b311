/*
 * Builds and binds the common parts of a chat message row: a loading placeholder, the bubble's
 * corner shape, vertical padding, the timestamp and the delivery status. Text and indicator
 * colours are read from ColorsProvider.currentColors() at each call, while the loading background
 * comes from a colour resource. Horizontal placement depends on the author: customer messages are
 * constrained to the end edge of the parent ConstraintLayout and all others to the start edge.
 * Spacing values are converted to pixels once, when the helper is built.
 */
package app.chat.ui

import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.RoundedFrameLayout
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.chat.log.ColorIds
import app.chat.scope.DateFormatUtils
import app.ui.DimensionUtils
import app.ui.setVisibleOrGone
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import chat.message.Author
import chat.message.ChatMessage
import chat.message.CustomerAuthor
import chat.message.GroupPosition
import chat.message.MessageStatus
import java.text.DateFormat
import java.util.Calendar
import androidx.core.content.ContextCompat
import app.ui2.CornerRadii
import app.chat.theme.ColorsProvider

internal class MessageViewHelper(private val colorsProvider: ColorsProvider) {

    /**
     * spacingLarge is the edge margin; spacingMedium and spacingSmall are the corner radii.
     */
    val spacingLarge = DimensionUtils.dpToPx(20)
    val spacingMedium = DimensionUtils.dpToPx(12)
    val spacingSmall = DimensionUtils.dpToPx(4)
    /**
     * Used only as top and bottom padding in applyVerticalPadding.
     */
    private val spacingTiny = DimensionUtils.dpToPx(2)

    fun createLoadingView(context: Context): FrameLayout {
        val container = FrameLayout(context).apply {
            val backgroundColor = ContextCompat.getColor(context, ColorIds.loadingBackground)
            setBackgroundColor(backgroundColor)
        }

        val progressBar = createProgressBar(context, colorsProvider.currentColors().loadingIndicatorColor)
        container.addView(progressBar)
        // The bar is added before its params are updated because updateLayoutParams needs the
        // FrameLayout.LayoutParams created by addView.
        progressBar.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
            width = WRAP_CONTENT
            height = WRAP_CONTENT
        }

        return container
    }

    fun applyCornerRadii(bubbleView: RoundedFrameLayout, author: Author, groupPosition: GroupPosition) {
        // ONLY_ONE keeps all four CornerRadii slots at spacingMedium. FIRST and LAST shrink one
        // slot to spacingSmall, and MIDDLE shrinks both of those slots. The two author branches
        // shrink different slots, so for example a customer LAST bubble gets (12dp, 12dp, 4dp,
        // 12dp) and another author's LAST bubble gets (12dp, 12dp, 12dp, 4dp).
        val radii = if (author == CustomerAuthor) {
            when (groupPosition) {
                GroupPosition.ONLY_ONE -> CornerRadii(spacingMedium, spacingMedium, spacingMedium, spacingMedium)
                GroupPosition.LAST -> CornerRadii(spacingMedium, spacingMedium, spacingSmall, spacingMedium)
                GroupPosition.MIDDLE -> CornerRadii(spacingMedium, spacingSmall, spacingSmall, spacingMedium)
                GroupPosition.FIRST -> CornerRadii(spacingMedium, spacingSmall, spacingMedium, spacingMedium)
            }
        } else {
            when (groupPosition) {
                GroupPosition.ONLY_ONE -> CornerRadii(spacingMedium, spacingMedium, spacingMedium, spacingMedium)
                GroupPosition.LAST -> CornerRadii(spacingMedium, spacingMedium, spacingMedium, spacingSmall)
                GroupPosition.MIDDLE -> CornerRadii(spacingSmall, spacingMedium, spacingMedium, spacingSmall)
                GroupPosition.FIRST -> CornerRadii(spacingSmall, spacingMedium, spacingMedium, spacingMedium)
            }
        }
        bubbleView.setCornerRadiiPx(radii)
    }

    fun applyVerticalPadding(rootView: View) {
        rootView.setPadding(0, spacingTiny, 0, spacingTiny)
    }

    fun bindDateTime(
        author: Author,
        timestampMillis: Long,
        anchor: ConstraintLayout,
        dateTimeTarget: TextView,
        showDate: Boolean
    ) {
        constrainDateTimeView(author, anchor, dateTimeTarget)
        dateTimeTarget.setTextColor(colorsProvider.currentColors().dateTimeTextColor)
        // Today's messages get timeFormat, and any other day gets dateFormat.
        val currentTimeMillis = System.currentTimeMillis()
        // The calendar turns the millisecond timestamp into the Date that the formatter takes.
        val calendar = Calendar.getInstance().apply { timeInMillis = timestampMillis }
        val dateFormat: DateFormat = if (DateFormatUtils.isSameDay(timestampMillis, currentTimeMillis)) {
            DateFormatUtils.timeFormat
        } else {
            DateFormatUtils.dateFormat
        }
        dateTimeTarget.text = dateFormat.format(calendar.time)
        // The text is set even when showDate is false, so the hidden view still holds the latest
        // value.
        dateTimeTarget.isVisible = showDate
    }

    fun constrainDateTimeView(
        author: Author,
        rootConstraintLayout: ConstraintLayout,
        rootConstraintLayoutChild: View
    ) {
        val childId = rootConstraintLayoutChild.id
        // Cloning copies every existing constraint of the layout, so only this child's horizontal
        // sides change when applyTo writes the set back.
        ConstraintSet().apply {
            clone(rootConstraintLayout)
            // Both sides are cleared first so that a side set for a different author cannot hold
            // the view at the opposite edge.
            clear(childId, START)
            clear(childId, END)
            if (author is CustomerAuthor) {
                // For example, a customer view ends up 20dp from the parent's end with its start
                // unconstrained.
                connect(childId, END, PARENT_ID, END, spacingLarge)
            } else {
                connect(childId, START, PARENT_ID, START, spacingLarge)
            }
            applyTo(rootConstraintLayout)
        }
    }

    /**
     * Places the bubble at the end edge for the customer's messages and at the start edge for others.
     */
    fun alignBubble(author: Author, anchor: ConstraintLayout, bubbleView: View) =
        constrainDateTimeView(author, anchor, bubbleView)

        fun createProgressBar(
            context: Context,
            color: Int
        ): ProgressBar {
            // The tint list wraps the single colour for every view state.
            return ProgressBar(context).apply {
                isIndeterminate = true
                indeterminateTintList = ColorStateList.valueOf(color)
            }
        }

        fun attachFullSize(loadingView: View, frameLayout: ViewGroup) {
            frameLayout.run {
                // Existing children are removed so the loading view becomes the only child and
                // fills the group.
                removeAllViews()
                addView(loadingView)
            }
            // The params are set after addView so that they are the ones the parent created.
            loadingView.updateLayoutParams {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
        }

        fun bindDeliveryStatus(
            message: ChatMessage,
            messageStatus: MessageStatus?,
            messageDeliveryStatusView: MessageDeliveryStatusView,
            onRetryClick: (ChatMessage) -> Unit
        ) {
            when (messageStatus) {
                // ERROR, DELIVERED and READ all show the status view and bind retry to this
                // item.
                MessageStatus.ERROR,
                MessageStatus.DELIVERED,
                MessageStatus.READ -> {
                    messageDeliveryStatusView.setVisibleOrGone(true)
                    messageDeliveryStatusView.setProcessingStatus(messageStatus)
                    // A new RetryClickAction captures this message, so a click retries the message
                    // bound in this call.
                    messageDeliveryStatusView.onRetryClickListener = RetryClickAction(onRetryClick, message)
                }
                // Null is handled like UPLOADING. The view is hidden and the listener is reset to
                // EmptyAction, so a click cannot act on a message bound earlier.
                MessageStatus.UPLOADING, null -> {
                    messageDeliveryStatusView.setVisibleOrGone(false)
                    messageDeliveryStatusView.onRetryClickListener = EmptyAction
                }
            }
        }
}
