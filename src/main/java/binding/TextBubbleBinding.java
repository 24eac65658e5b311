/*
 * The bubble itself is the root here: TextRoundedFrameLayout holds the link-capable message text,
 * and getRoot returns the bubble, so adding the root adds the whole bubble with its text.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.TextRoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

public final class TextBubbleBinding implements ViewBinding {
    public final TextRoundedFrameLayout rootView;

    public final TextViewWithClickableLinks messageText;

    public TextBubbleBinding(
        TextRoundedFrameLayout rootView,
        TextViewWithClickableLinks messageText
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override public final TextRoundedFrameLayout getRoot() {
        return this.rootView;
    }
}
