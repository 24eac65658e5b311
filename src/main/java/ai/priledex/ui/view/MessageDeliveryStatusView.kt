/*
 * Shows one of three delivery indicators for a chat message (delivered, read or failed), with a
 * retry button for the failed case. The constructor inflates the layout, gathers its child views
 * into a binding, and paints the icons, texts, divider and retry button with theme colors and
 * theme strings. After that, setProcessingStatus is the only method that changes what is shown.
 * Retry clicks are forwarded to onRetryClickListener, which is read at click time, so it can be
 * reassigned at any point.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import binding.MessageDeliveryStatusBinding
import app.ui2.EmptyAction
import app.ui2.ThemeColorsGetter
import app.ui2.StringsProviderGetter
import app.ui2.SolidColorType
import chat.message.MessageStatus
import app.chat.theme.ColorsProvider
import app.chat.theme.StringsProvider
import app.chat.log.LayoutIds
import app.chat.log.ResIds
import app.ui.setVisibleOrGone

internal class MessageDeliveryStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved lazily on first access, and that first access happens inside init when the colors
     * are applied.
     */
    private val colorsProvider: ColorsProvider by lazy(ThemeColorsGetter)

    private val stringsProvider: StringsProvider by lazy(StringsProviderGetter)

    /**
     * Invoked only while the error state is shown, through the lambda set in setProcessingStatus;
     * until it is assigned, it holds EmptyAction.
     */
    var onRetryClickListener: () -> Unit = EmptyAction

    /**
     * Assigned in init.
     */
    private lateinit var binding: MessageDeliveryStatusBinding

    init {
        LayoutInflater.from(context).inflate(LayoutIds.messageDeliveryStatusView, this)

        // Looks up a required child view; fails on the first one that is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Initialize binding with explicit view references
        binding = MessageDeliveryStatusBinding(
            this,
            requireChildView(ResIds.deliveredContainer),
            requireChildView(ResIds.deliveredIcon),
            requireChildView(ResIds.deliveredText),
            requireChildView(ResIds.errorContainer),
            requireChildView(ResIds.errorIcon),
            requireChildView(ResIds.errorText),
            requireChildView(ResIds.errorDivider),
            requireChildView(ResIds.readContainer),
            requireChildView(ResIds.readIcon),
            requireChildView(ResIds.readText),
            requireChildView(ResIds.retryButton),
        )

        // Each state's icon fill and text use the same theme color, and the error color is also
        // applied to the retry button text and the divider.
        with(binding) {
            val errorFillColor = SolidColorType(colorsProvider.colors().statusErrorColor)
            errorIcon.setFillColorType(errorFillColor)
            val errorColor = colorsProvider.colors().statusErrorColor
            errorText.setTextColor(errorColor)
            retryButton.setTextColor(errorColor)
            errorDivider.setBackgroundColor(errorColor)

            val deliveredFillColor = SolidColorType(colorsProvider.colors().statusDeliveredColor)
            deliveredIcon.setFillColorType(deliveredFillColor)
            deliveredText.setTextColor(colorsProvider.colors().statusDeliveredColor)

            val readFillColor = SolidColorType(colorsProvider.colors().statusReadColor)
            readIcon.setFillColorType(readFillColor)
            readText.setTextColor(colorsProvider.colors().statusReadColor)

            // strings
            deliveredText.text = stringsProvider.strings().deliveredText
            readText.text = stringsProvider.strings().readText
            errorText.text = stringsProvider.strings().errorText
            retryButton.text = stringsProvider.strings().retryText
        }
    }

    /**
     * Hides all three containers and clears the retry listener before showing the matching
     * container, so nothing from an earlier status survives when the view is reused. For example,
     * ERROR followed by DELIVERED leaves the error container hidden and the retry button without a
     * listener. Any status other than READ, DELIVERED or ERROR leaves all three containers hidden.
     */
    fun setProcessingStatus(messageStatusViewType: MessageStatus) {
        with(binding) {
            deliveredContainer.setVisibleOrGone(false)
            readContainer.setVisibleOrGone(false)
            errorContainer.setVisibleOrGone(false)
            retryButton.setOnClickListener(null)

            when (messageStatusViewType) {
                MessageStatus.READ -> readContainer.setVisibleOrGone(true)
                MessageStatus.DELIVERED -> deliveredContainer.setVisibleOrGone(true)
                // ERROR is the only state where the retry button responds to clicks.
                MessageStatus.ERROR -> {
                    errorContainer.setVisibleOrGone(true)
                    retryButton.setOnClickListener { onRetryClickListener() }
                }
                else -> Unit
            }
        }
    }

}
