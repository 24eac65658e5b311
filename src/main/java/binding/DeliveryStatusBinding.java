package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a subtitle, a delivery status view and a text bubble under a ConstraintLayout root.
 * getRoot returns that root.
 */
public final class DeliveryStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView dateTimeTextView;

    public final MessageDeliveryStatusView messageDeliveryStatusView;

    public final TextRoundedFrameLayout textMessageBubbleView;

    public DeliveryStatusBinding(
        ConstraintLayout rootView,
        AppCompatTextView subtitle,
        MessageDeliveryStatusView status,
        TextRoundedFrameLayout bubble
    ) {
        this.rootView = rootView;
        this.dateTimeTextView = subtitle;
        this.messageDeliveryStatusView = status;
        this.textMessageBubbleView = bubble;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
