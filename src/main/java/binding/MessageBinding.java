/*
 * Gives code that fills a file message row direct field access to its child views instead of
 * repeated id lookups; getRoot returns the ConstraintLayout root for the ViewBinding contract.
 */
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
 * File message row under a ConstraintLayout root: download-completed, download and file icons,
 * bubble, delivery status, title and two FrameLayout slots for the download and upload indicators.
 * All fields are final and set only by the constructor, which does no null checks.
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

    /**
     * Three parameters are PriledexVectorView and two are FrameLayout, so a call that swaps
     * downloadVectorView with fileIconVectorView, or the downloading and upload slots, still
     * compiles and binds the wrong view; keep argument order matched to the parameter list.
     */
    public MessageBinding(
        ConstraintLayout rootView,
        PriledexVectorView downloadCompletedVectorView,
        PriledexVectorView downloadVectorView,
        FrameLayout downloadingLoadingViewContainer,
        PriledexVectorView fileIconVectorView,
        RoundedFrameLayout messageBubbleView,
        MessageDeliveryStatusView messageDeliveryStatusView,
        TextView titleTextView,
        FrameLayout uploadLoadingViewContainer
    ) {
        this.rootView = rootView;
        this.downloadCompletedVectorView = downloadCompletedVectorView;
        this.downloadVectorView = downloadVectorView;
        this.downloadingLoadingViewContainer = downloadingLoadingViewContainer;
        this.fileIconVectorView = fileIconVectorView;
        this.messageBubbleView = messageBubbleView;
        this.messageDeliveryStatusView = messageDeliveryStatusView;
        this.titleTextView = titleTextView;
        this.uploadLoadingViewContainer = uploadLoadingViewContainer;
    }

    /**
     * Returns the ConstraintLayout root, not messageBubbleView, so callers adding the row to a
     * parent get the whole row.
     */
    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
