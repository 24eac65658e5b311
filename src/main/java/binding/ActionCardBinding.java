package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Action card binding under a ConstraintLayout root: action buttons, a title, a RoundedFrameLayout
 * card and a link-capable text view. Views are stored as given, without null checks.
 */
public final class ActionCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ActionButtonsContainerView actionButtonsContainerView;

    public final AppCompatTextView dateTimeTextView;

    public final RoundedFrameLayout messageBubble;

    public final TextViewWithClickableLinks text;

    public ActionCardBinding(
        ConstraintLayout rootView,
        ActionButtonsContainerView actionButtons,
        AppCompatTextView title,
        RoundedFrameLayout card,
        TextViewWithClickableLinks text
    ) {
        this.rootView = rootView;
        this.actionButtonsContainerView = actionButtons;
        this.dateTimeTextView = title;
        this.messageBubble = card;
        this.text = text;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
