package binding;

import Y3.a_2;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Video card under a ConstraintLayout root: action buttons, an inner container, image, bubble and
 * thumbnail. The constructor stores each view as given, without lookup or null checks.
 */
public final class VideoCardBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final ActionButtonsContainerView actionButtons;

    public final ConstraintLayout container;

    public final ImageWithLoadingView image;

    public final RoundedFrameLayout bubble;

    public final VideoThumbnailView thumbnail;

    public VideoCardBinding(
        ConstraintLayout rootView,
        ActionButtonsContainerView actionButtons,
        ConstraintLayout container,
        ImageWithLoadingView image,
        RoundedFrameLayout bubble,
        VideoThumbnailView thumbnail
    ) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.container = container;
        this.image = image;
        this.bubble = bubble;
        this.thumbnail = thumbnail;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
