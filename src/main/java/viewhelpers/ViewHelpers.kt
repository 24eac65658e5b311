/*
 * Chat view helpers that share no state: a TextWatcher that reroutes link clicks, a factory that
 * reads the SDK's UrlClickNotifier, and a listener that logs when a typing animation starts.
 */
package viewhelpers

import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView
import ai.priledex.ui.view.TextViewWithClickableLinks
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.chat.log.SdkFacade
import app.chat.log.SdkLogger
import notifier.UrlClickNotifier

/**
 * Replaces the links autoLink puts into the text with ones that report the click instead of opening
 * the link themselves.
 */
class InlineTextWatcher(private val view: TextViewWithClickableLinks) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        s ?: return
        // Spans are fetched once and each is swapped in place, so a link over characters 6 to 20
        // stays clickable over 6 to 20, and only the new span handles the click.
        s.getSpans(0, s.length, URLSpan::class.java).forEach { span ->
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            s.setSpan(object : ClickableSpan() {
                // span.url is read from the removed span, so the click reports the link's original
                // address.
                override fun onClick(widget: View) = TextViewWithClickableLinks.notifyUrlClicked(view, span.url)
            }, start, end, 0)
        }
    }
}

object UrlClickNotifierFactory : () -> UrlClickNotifier {
    /**
     * Reads SdkFacade.dependencies on each call, so a container that is replaced later is seen.
     */
    override fun invoke(): UrlClickNotifier = SdkFacade.dependencies.urlClickNotifier
}

class AnimationStartListener(private val view: PriledexTypingOnNativeAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        SdkLogger.debug("Animation start ${view.hashCode()}")
    }
}
