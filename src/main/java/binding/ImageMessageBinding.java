package binding;

import Y3.a_2;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Image message row: the image, a rounded bubble, delivery status and a FrameLayout content slot
 * under a ConstraintLayout root. Views are stored as given.
 */
public final class ImageMessageBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final ImageWithLoadingView image;

    public final RoundedFrameLayout bubble;

    public final MessageDeliveryStatusView status;

    public final FrameLayout content;

    public ImageMessageBinding(
        ConstraintLayout rootView,
        ImageWithLoadingView image,
        RoundedFrameLayout bubble,
        MessageDeliveryStatusView status,
        FrameLayout content
    ) {
        this.rootView = rootView;
        this.image = image;
        this.bubble = bubble;
        this.status = status;
        this.content = content;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
