package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Image message row: the image, a rounded bubble, delivery status and a FrameLayout slot for the
 * uploading indicator under a ConstraintLayout root. Views are stored as given.
 */
public final class ImageMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageWithLoadingView image;

    public final RoundedFrameLayout messageBubbleView;

    public final MessageDeliveryStatusView messageDeliveryStatusView;

    public final FrameLayout uploadingLoadingViewContainer;

    public ImageMessageBinding(
        ConstraintLayout rootView,
        ImageWithLoadingView image,
        RoundedFrameLayout messageBubbleView,
        MessageDeliveryStatusView messageDeliveryStatusView,
        FrameLayout uploadingLoadingViewContainer
    ) {
        this.rootView = rootView;
        this.image = image;
        this.messageBubbleView = messageBubbleView;
        this.messageDeliveryStatusView = messageDeliveryStatusView;
        this.uploadingLoadingViewContainer = uploadingLoadingViewContainer;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
