/*
 * Lets a status message row reach its timestamp, delivery state and text bubble through final
 * fields set once at construction.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A date/time label, a delivery status view and a text bubble under a ConstraintLayout root. getRoot returns
 * that root, not the bubble.
 */
public final class StatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView dateTimeTextView;

    public final MessageDeliveryStatusView messageDeliveryStatusView;

    public final TextRoundedFrameLayout textMessageBubbleView;

    /**
     * References are stored without null checks. This class and DeliveryStatusBinding take the
     * same four view types in the same order, yet an instance of one cannot be passed where the
     * other is expected even though their contents match.
     */
    public StatusBinding(
        ConstraintLayout rootView,
        AppCompatTextView dateTimeTextView,
        MessageDeliveryStatusView messageDeliveryStatusView,
        TextRoundedFrameLayout textMessageBubbleView
    ) {
        this.rootView = rootView;
        this.dateTimeTextView = dateTimeTextView;
        this.messageDeliveryStatusView = messageDeliveryStatusView;
        this.textMessageBubbleView = textMessageBubbleView;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
