/*
 * A RoundedFrameLayout that holds a single message text view and exposes its text, text color and
 * link color. The rounded clipping and the background come from the parent class, whose
 * initializer runs before this one inflates the layout.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import binding.TextBubbleBinding
import app.chat.log.LayoutIds
import app.chat.log.ResIds

internal class TextRoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TextBubbleBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.textRoundedFrameLayout, this)

        // Initialize binding with explicit view reference
        binding = TextBubbleBinding(
            this,
            ViewBindings.findChildViewById<TextViewWithClickableLinks>(this, ResIds.messageText)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(ResIds.messageText)}")
        )
    }

    /**
     * Reading returns the current text as a String. Setting it also requests a layout, so the view
     * is remeasured for the new text length.
     */
    var message: String
        get() = binding.messageText.text.toString()
        set(value) {
            binding.messageText.text = value
            binding.messageText.requestLayout()
        }

    var messageTextColor: Int
        get() = binding.messageText.currentTextColor
        set(value) {
            binding.messageText.setTextColor(value)
        }

    fun setLinksTextColor(color: Int) {
        binding.messageText.setLinkTextColor(color)
        invalidate() // Force redraw
    }

}
