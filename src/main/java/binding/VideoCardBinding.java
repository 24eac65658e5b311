/*
 * Video card binding holding action buttons, an inner content layout, a loading-aware image, a
 * rounded bubble and a thumbnail under a ConstraintLayout root.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ActionButtonsContainerView actionButtonsContainerView;

    public final ConstraintLayout bubbleContentConstraintLayout;

    public final ImageWithLoadingView imageWithLoadingView;

    public final RoundedFrameLayout messageBubble;

    public final VideoThumbnailView videoThumbnailView;

    /**
     * rootView and bubbleContentConstraintLayout are both ConstraintLayout, so swapping them
     * compiles but makes getRoot return the content layout. No argument is checked for null.
     */
    public VideoCardBinding(
        ConstraintLayout rootView,
        ActionButtonsContainerView actionButtonsContainerView,
        ConstraintLayout bubbleContentConstraintLayout,
        ImageWithLoadingView imageWithLoadingView,
        RoundedFrameLayout messageBubble,
        VideoThumbnailView videoThumbnailView
    ) {
        this.rootView = rootView;
        this.actionButtonsContainerView = actionButtonsContainerView;
        this.bubbleContentConstraintLayout = bubbleContentConstraintLayout;
        this.imageWithLoadingView = imageWithLoadingView;
        this.messageBubble = messageBubble;
        this.videoThumbnailView = videoThumbnailView;
    }

    /**
     * Returns rootView rather than messageBubble, so callers attach the whole card, not only the
     * bubble.
     */
    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
