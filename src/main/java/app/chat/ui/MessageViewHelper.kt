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
import app.chat.log.CornerColorAttrIds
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
import resources.ContextColorUtils
import app.ui2.CornerRadii
import theme.ColorsProvider

internal class MessageViewHelper(private val colorsProvider: ColorsProvider) {

    private val spacingLarge = DimensionUtils.dpToPx(20)
    private val spacingMedium = DimensionUtils.dpToPx(12)
    private val spacingSmall = DimensionUtils.dpToPx(4)
    private val spacingTiny = DimensionUtils.dpToPx(2)

    fun createLoadingView(context: Context): FrameLayout {
        val container = FrameLayout(context).apply {
            val backgroundColor = ContextColorUtils.getColor(context, CornerColorAttrIds.loadingBackground)
            setBackgroundColor(backgroundColor)
        }

        val progressBar = createProgressBar(context, colorsProvider.currentColors().loadingIndicatorColor)
        container.addView(progressBar)
        // Must follow addView: before a view is added its layoutParams is null, and
        // updateLayoutParams would throw.
        progressBar.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
            width = WRAP_CONTENT
            height = WRAP_CONTENT
        }

        return container
    }

    fun applyCornerRadii(roundedFrameLayout: RoundedFrameLayout, author: Author, groupPosition: GroupPosition) {
        // Customer and other bubbles use mirrored radii. Single keeps all four corners at 12dp,
        // while grouped positions shrink some corners to 4dp, and those corners differ by side.
        val radii = if (author == CustomerAuthor) {
            when (groupPosition) {
                GroupPosition.Single -> CornerRadii(spacingMedium, spacingMedium, spacingMedium, spacingMedium)
                GroupPosition.Last -> CornerRadii(spacingMedium, spacingMedium, spacingSmall, spacingMedium)
                GroupPosition.Middle -> CornerRadii(spacingMedium, spacingSmall, spacingSmall, spacingMedium)
                GroupPosition.First -> CornerRadii(spacingMedium, spacingSmall, spacingMedium, spacingMedium)
            }
        } else {
            when (groupPosition) {
                GroupPosition.Single -> CornerRadii(spacingMedium, spacingMedium, spacingMedium, spacingMedium)
                GroupPosition.Last -> CornerRadii(spacingMedium, spacingMedium, spacingMedium, spacingSmall)
                GroupPosition.Middle -> CornerRadii(spacingSmall, spacingMedium, spacingMedium, spacingSmall)
                GroupPosition.First -> CornerRadii(spacingSmall, spacingMedium, spacingMedium, spacingMedium)
            }
        }
        roundedFrameLayout.setCornerRadiiPx(radii)
    }

    fun applyVerticalPadding(rootView: View) {
        rootView.setPadding(0, spacingTiny, 0, spacingTiny)
    }

    fun bindDateTime(
        author: Author,
        timestamp: Long,
        rootConstraintLayout: ConstraintLayout,
        dateTimeView: TextView,
        isVisible: Boolean
    ) {
        // The date view is repositioned on every bind, so a reused view follows the current
        // author.
        constrainDateTimeView(author, rootConstraintLayout, dateTimeView)
        dateTimeView.setTextColor(colorsProvider.currentColors().dateTimeTextColor)
        // Today's messages get sameDayFormat, and any other day gets defaultFormat.
        val currentTimeMillis = System.currentTimeMillis()
        // Calendar.getInstance uses the device's default time zone and locale.
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        val dateFormat: DateFormat = if (DateFormatUtils.isSameDay(timestamp, currentTimeMillis)) {
            DateFormatUtils.sameDayFormat
        } else {
            DateFormatUtils.defaultFormat
        }
        dateTimeView.text = dateFormat.format(calendar.time)
        dateTimeView.isVisible = isVisible
    }

    fun constrainDateTimeView(
        author: Author,
        rootConstraintLayout: ConstraintLayout,
        rootConstraintLayoutChild: View
    ) {
        // ConstraintSet is keyed by view id, so the child needs an id inside rootConstraintLayout.
        val childId = rootConstraintLayoutChild.id
        // Clone copies every child's constraints, so applyTo changes only this child's horizontal
        // anchors.
        ConstraintSet().apply {
            clone(rootConstraintLayout)
            // Both sides are cleared first, so an anchor from an earlier call with the other
            // author can't stay and stretch the view between both edges.
            clear(childId, START)
            clear(childId, END)
            if (author is CustomerAuthor) {
                // Customer timestamps sit 20dp from the end edge, and others sit 20dp from the
                // start.
                connect(childId, END, PARENT_ID, END, spacingLarge)
            } else {
                connect(childId, START, PARENT_ID, START, spacingLarge)
            }
            applyTo(rootConstraintLayout)
        }
    }

    companion object {

        fun createProgressBar(
            context: Context,
            color: Int
        ): ProgressBar {
            return ProgressBar(context).apply {
                isIndeterminate = true
                indeterminateTintList = ColorStateList.valueOf(color)
            }
        }

        fun attachFullSize(view: View, container: ViewGroup) {
            container.run {
                // The container ends up holding only this view. If the view is already inside it,
                // clearing detaches it first so re-adding doesn't throw.
                removeAllViews()
                addView(view)
            }
            // Runs after addView so that layoutParams is non-null.
            view.updateLayoutParams {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
        }

        fun bindDeliveryStatus(
            item: ChatMessage,
            status: MessageStatus?,
            messageDeliveryStatusView: MessageDeliveryStatusView,
            onRetryButtonClick: (ChatMessage) -> Unit
        ) {
            when (status) {
                // Failed, Pending and Processing all show the status view and bind retry to this
                // item.
                MessageStatus.Failed,
                MessageStatus.Pending,
                MessageStatus.Processing -> {
                    messageDeliveryStatusView.setVisibleOrGone(true)
                    messageDeliveryStatusView.setProcessingStatus(status)
                    messageDeliveryStatusView.setOnRetryClickListener(RetryClickAction(onRetryButtonClick, item))
                }
                MessageStatus.Sent, null -> {
                    messageDeliveryStatusView.setVisibleOrGone(false)
                    // The retry listener is swapped for a no-op so a hidden view can't retry an
                    // earlier item.
                    messageDeliveryStatusView.setOnRetryClickListener(EmptyAction)
                }
            }
        }
    }
}
