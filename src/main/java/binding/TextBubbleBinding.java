package binding;

import Y3.a_2;

import ai.priledex.ui.view.TextRoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

/**
 * Text bubble binding. The root is the TextRoundedFrameLayout itself, and messageText sits inside
 * it.
 */
public final class TextBubbleBinding implements a_2 {
    public final TextRoundedFrameLayout rootView;

    public final TextViewWithClickableLinks messageText;

    public TextBubbleBinding(
        TextRoundedFrameLayout rootView,
        TextViewWithClickableLinks messageText
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
