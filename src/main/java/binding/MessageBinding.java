package binding;

import Y3.a_2;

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
public final class MessageBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final PriledexVectorView icon;

    public final PriledexVectorView checkIcon;

    public final FrameLayout content;

    public final PriledexVectorView arrow;

    public final RoundedFrameLayout bubble;

    public final MessageDeliveryStatusView status;

    public final TextView text;

    public final FrameLayout attachment;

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
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.content = content;
        this.arrow = arrow;
        this.bubble = bubble;
        this.status = status;
        this.text = text;
        this.attachment = attachment;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
