package binding;

import Y3.a_2;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout root wrapping one RoundedFrameLayout bubble. getRoot returns the outer frame.
 */
public final class FrameBinding implements a_2 {
    public final FrameLayout rootView;

    public final RoundedFrameLayout bubble;

    public FrameBinding(
        FrameLayout rootView,
        RoundedFrameLayout bubble
    ) {
        this.rootView = rootView;
        this.bubble = bubble;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
