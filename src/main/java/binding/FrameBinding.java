/*
 * Pairs a FrameLayout root with the RoundedFrameLayout message bubble inside it; getRoot returns
 * the FrameLayout, not the bubble.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RoundedFrameLayout messageBubbleView;

    /**
     * Both references are stored as given, without null checks.
     */
    public FrameBinding(
        FrameLayout rootView,
        RoundedFrameLayout messageBubbleView
    ) {
        this.rootView = rootView;
        this.messageBubbleView = messageBubbleView;
    }

    @Override public final FrameLayout getRoot() {
        return this.rootView;
    }
}
