/*
 * Image card binding whose root is a MessageBubbleView rather than a plain layout, holding the
 * action buttons, the inner content layout, the loading-aware image and two text lines.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import app.ui2.MessageBubbleView;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBinding implements ViewBinding {
    public final MessageBubbleView rootView;

    public final ActionButtonsContainerView actionButtonsContainerView;

    public final ConstraintLayout bubbleContentConstraintLayout;

    public final ImageWithLoadingView imageWithLoadingView;

    public final TextView titleTextView;

    public final TextView subtitleTextView;

    /**
     * titleTextView and subtitleTextView share the TextView type, so swapping them compiles and
     * shows each text in the other's place. Nothing is null-checked.
     */
    public ImageCardBinding(
        MessageBubbleView rootView,
        ActionButtonsContainerView actionButtonsContainerView,
        ConstraintLayout bubbleContentConstraintLayout,
        ImageWithLoadingView imageWithLoadingView,
        TextView titleTextView,
        TextView subtitleTextView
    ) {
        this.rootView = rootView;
        this.actionButtonsContainerView = actionButtonsContainerView;
        this.bubbleContentConstraintLayout = bubbleContentConstraintLayout;
        this.imageWithLoadingView = imageWithLoadingView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    /**
     * The override narrows the return type to MessageBubbleView, so callers need no cast.
     */
    @Override public final MessageBubbleView getRoot() {
        return this.rootView;
    }
}
