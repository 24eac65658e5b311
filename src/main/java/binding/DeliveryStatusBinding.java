package binding;

import Y3.a_2;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a subtitle, a delivery status view and a text bubble under a ConstraintLayout root.
 * getRoot returns that root.
 */
public final class DeliveryStatusBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final AppCompatTextView subtitle;

    public final MessageDeliveryStatusView status;

    public final TextRoundedFrameLayout bubble;

    public DeliveryStatusBinding(
        ConstraintLayout rootView,
        AppCompatTextView subtitle,
        MessageDeliveryStatusView status,
        TextRoundedFrameLayout bubble
    ) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.status = status;
        this.bubble = bubble;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
