/*
 * Typed references to the delivery status view's delivered, read and error rows, plus the error
 * divider and the retry button. This type has no inflate or bind method. Whoever constructs it
 * must pass every view already found.
 */
package binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Delivered, read and error rows of the delivery status; the view looks them up itself.
 */
public final class MessageDeliveryStatusBinding implements ViewBinding {
    /**
     * The root keeps its specific type, so getRoot returns it with no cast.
     */
    public final MessageDeliveryStatusView rootView;

    public final LinearLayout deliveredContainer;

    public final PriledexVectorView deliveredIcon;

    public final TextView deliveredText;

    public final LinearLayout errorContainer;

    public final PriledexVectorView errorIcon;

    public final TextView errorText;

    /**
     * The divider belongs to the error part, alongside its container, icon and text.
     */
    public final View errorDivider;

    public final LinearLayout readContainer;

    public final PriledexVectorView readIcon;

    public final TextView readText;

    /**
     * Retry is a TextView here, not a button type, so it is set up through TextView methods.
     */
    public final TextView retryButton;

    /**
     * All twelve views are stored exactly as passed, and nothing here checks them for null.
     */
    public MessageDeliveryStatusBinding(
        MessageDeliveryStatusView rootView,
        LinearLayout deliveredContainer,
        PriledexVectorView deliveredIcon,
        TextView deliveredText,
        LinearLayout errorContainer,
        PriledexVectorView errorIcon,
        TextView errorText,
        View errorDivider,
        LinearLayout readContainer,
        PriledexVectorView readIcon,
        TextView readText,
        TextView retryButton
    ) {
        this.rootView = rootView;
        this.deliveredContainer = deliveredContainer;
        this.deliveredIcon = deliveredIcon;
        this.deliveredText = deliveredText;
        this.errorContainer = errorContainer;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.errorDivider = errorDivider;
        this.readContainer = readContainer;
        this.readIcon = readIcon;
        this.readText = readText;
        this.retryButton = retryButton;
    }

    /**
     * Returns the view the constructor received.
     */
    @Override public final MessageDeliveryStatusView getRoot() {
        return this.rootView;
    }
}
