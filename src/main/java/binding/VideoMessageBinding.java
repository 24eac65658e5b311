/*
 * Gives code that fills a video message row final-field access to its child views, all supplied by
 * the caller; getRoot returns the ConstraintLayout root as the ViewBinding contract requires.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Video message row: a rounded bubble, delivery status, a FrameLayout slot for the uploading indicator
 * and a thumbnail under a ConstraintLayout root. Views are stored as given.
 */
public final class VideoMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RoundedFrameLayout messageBubbleView;

    public final MessageDeliveryStatusView messageDeliveryStatusView;

    public final FrameLayout uploadingLoadingViewContainer;

    public final VideoThumbnailView thumbnail;

    /**
     * Each reference is stored as passed with no null checks, so a missing view shows up only when
     * its field is used.
     */
    public VideoMessageBinding(
        ConstraintLayout rootView,
        RoundedFrameLayout messageBubbleView,
        MessageDeliveryStatusView messageDeliveryStatusView,
        FrameLayout uploadingLoadingViewContainer,
        VideoThumbnailView thumbnail
    ) {
        this.rootView = rootView;
        this.messageBubbleView = messageBubbleView;
        this.messageDeliveryStatusView = messageDeliveryStatusView;
        this.uploadingLoadingViewContainer = uploadingLoadingViewContainer;
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the row's root, not messageBubbleView or thumbnail, so attaching the root brings
     * every child with it.
     */
    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
