package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Action card binding under a ConstraintLayout root: action buttons, a date/time text, a
 * RoundedFrameLayout bubble and a link-capable text view. Views are stored as given, without null checks.
 */
public final class ActionCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ActionButtonsContainerView actionButtonsContainerView;

    public final AppCompatTextView dateTimeTextView;

    public final RoundedFrameLayout messageBubble;

    public final TextViewWithClickableLinks text;

    public ActionCardBinding(
        ConstraintLayout rootView,
        ActionButtonsContainerView actionButtonsContainerView,
        AppCompatTextView dateTimeTextView,
        RoundedFrameLayout messageBubble,
        TextViewWithClickableLinks text
    ) {
        this.rootView = rootView;
        this.actionButtonsContainerView = actionButtonsContainerView;
        this.dateTimeTextView = dateTimeTextView;
        this.messageBubble = messageBubble;
        this.text = text;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
