package binding;

import Y3.a_2;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A label, a delivery status view and a text bubble under a ConstraintLayout root. getRoot returns
 * that root, not the bubble.
 */
public final class StatusBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final AppCompatTextView label;

    public final MessageDeliveryStatusView status;

    public final TextRoundedFrameLayout bubble;

    public StatusBinding(
        ConstraintLayout rootView,
        AppCompatTextView label,
        MessageDeliveryStatusView status,
        TextRoundedFrameLayout bubble
    ) {
        this.rootView = rootView;
        this.label = label;
        this.status = status;
        this.bubble = bubble;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
