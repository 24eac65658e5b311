/*
 * Holds three pre-inflated action buttons in a vertical column and maps up to three button models
 * onto them. setActionButtons first hides every button, then fills and shows one button per model
 * in order. clearActionButtons hides them all and resets the click handler to a no-op. Child
 * clipping is turned off, which lets children draw beyond their bounds.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.chat.model.ActionButtonModel
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import binding.ActionButtonsBinding

internal class ActionButtonsContainerView : LinearLayout {
    private val binding = inflateActionButtonsBinding()

    var onActionButtonClick: (ActionButtonModel) -> Unit = {}
    private val actionButtonViews
        get() = with(binding) {
            listOf(actionButton1, actionButton2, actionButton3)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        orientation = VERTICAL
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
    }

    fun setActionButtons(actionButtons: List<ActionButtonModel>, invisible: Boolean) {
        actionButtonViews.forEach {
            // Invisible keeps each hidden button's space in the layout, while gone collapses it;
            // with two models and invisible set to true, the third button still reserves its
            // height.
            if (invisible) {
                it.setVisibleOrInvisible(false)
            } else {
                it.setVisibleOrGone(false)
            }
        }
        // Models past the third are dropped, and buttons without a model stay hidden from the loop
        // above.
        actionButtons.take(3).forEachIndexed { index, actionButton ->
            actionButtonViews[index].let {
                it.buttonText = actionButton.labelText
                // The listener reads onActionButtonClick at click time, not when it is set, so
                // after clearActionButtons a click on an old button calls the empty handler.
                it.setOnClickListener { onActionButtonClick(actionButton) }
                it.setVisibleOrGone(true)
            }
        }
    }

    fun clearActionButtons() {
        actionButtonViews.forEach {
            it.setVisibleOrGone(false)
        }
        onActionButtonClick = {}
    }

    private fun inflateActionButtonsBinding(): ActionButtonsBinding {
        val inflater = LayoutInflater.from(context)
        return ActionButtonsBinding.inflate(inflater, this)
    }
}
