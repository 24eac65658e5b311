/*
 * A text view that turns web addresses, phone numbers, email and map addresses in its text into
 * tappable links, and reports link clicks through a lazily created notifier.
 */
package ai.priledex.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import notifier.LinkSource
import notifier.UrlClickData
import notifier.UrlClickNotifier
import viewhelpers.InlineTextWatcher
import viewhelpers.UrlClickNotifierFactory

class TextViewWithClickableLinks @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val urlClickNotifier: UrlClickNotifier by lazy(UrlClickNotifierFactory)

    init {
        setLinksClickable(true)
        // autoLinkMask is applied when text is set, so it must be in place before any text
        // arrives.
        autoLinkMask = DEFAULT_FLAGS
        addTextChangedListener(InlineTextWatcher(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private const val DEFAULT_FLAGS =
            Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES or Linkify.MAP_ADDRESSES

        // Reports a link clicked inside the text as an inline-text URL click.
        @JvmStatic
        fun notifyUrlClicked(view: TextViewWithClickableLinks, url: String) {
            // Tags the url with the inline-text source, so receivers can tell it apart from links
            // that come from other sources.
            view.urlClickNotifier.notifyUrlClicked(UrlClickData(url, LinkSource.InlineText))
        }
    }
}
