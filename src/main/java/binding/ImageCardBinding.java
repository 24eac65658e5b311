package binding;

import Y3.a_2;

import app.ui2.MessageBubbleView;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Image card whose root is a MessageBubbleView. It holds action buttons, an inner
 * ConstraintLayout, the image and two text views, all stored as given, without checks.
 */
public final class ImageCardBinding implements a_2 {
    public final MessageBubbleView rootView;

    public final ActionButtonsContainerView actionButtons;

    public final ConstraintLayout container;

    public final ImageWithLoadingView image;

    public final TextView title;

    public final TextView subtitle;

    public ImageCardBinding(
        MessageBubbleView rootView,
        ActionButtonsContainerView actionButtons,
        ConstraintLayout container,
        ImageWithLoadingView image,
        TextView title,
        TextView subtitle
    ) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.container = container;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
