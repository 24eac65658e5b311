package binding;

import Y3.a_2;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Video message row: a rounded bubble, delivery status, a FrameLayout content slot and a thumbnail
 * under a ConstraintLayout root. Views are stored as given.
 */
public final class VideoMessageBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final RoundedFrameLayout bubble;

    public final MessageDeliveryStatusView status;

    public final FrameLayout content;

    public final VideoThumbnailView thumbnail;

    public VideoMessageBinding(
        ConstraintLayout rootView,
        RoundedFrameLayout bubble,
        MessageDeliveryStatusView status,
        FrameLayout content,
        VideoThumbnailView thumbnail
    ) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.status = status;
        this.content = content;
        this.thumbnail = thumbnail;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
