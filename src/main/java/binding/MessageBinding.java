package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Message row under a ConstraintLayout root: icon, check icon, arrow, bubble, delivery status,
 * text and two FrameLayout slots, content and attachment. All fields are final and set only by the
 * constructor, which does no null checks.
 */
public final class MessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final PriledexVectorView downloadCompletedVectorView;

    public final PriledexVectorView downloadVectorView;

    public final FrameLayout downloadingLoadingViewContainer;

    public final PriledexVectorView fileIconVectorView;

    public final RoundedFrameLayout messageBubbleView;

    public final MessageDeliveryStatusView messageDeliveryStatusView;

    public final TextView titleTextView;

    public final FrameLayout uploadLoadingViewContainer;

    public MessageBinding(
        ConstraintLayout rootView,
        PriledexVectorView icon,
        PriledexVectorView checkIcon,
        FrameLayout content,
        PriledexVectorView arrow,
        RoundedFrameLayout bubble,
        MessageDeliveryStatusView status,
        TextView text,
        FrameLayout attachment
    ) {
        this.rootView = rootView;
        this.downloadCompletedVectorView = icon;
        this.downloadVectorView = checkIcon;
        this.downloadingLoadingViewContainer = content;
        this.fileIconVectorView = arrow;
        this.messageBubbleView = bubble;
        this.messageDeliveryStatusView = status;
        this.titleTextView = text;
        this.uploadLoadingViewContainer = attachment;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
