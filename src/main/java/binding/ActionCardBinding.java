package binding;

import Y3.a_2;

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
public final class ActionCardBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final ActionButtonsContainerView actionButtons;

    public final AppCompatTextView title;

    public final RoundedFrameLayout card;

    public final TextViewWithClickableLinks text;

    public ActionCardBinding(
        ConstraintLayout rootView,
        ActionButtonsContainerView actionButtons,
        AppCompatTextView title,
        RoundedFrameLayout card,
        TextViewWithClickableLinks text
    ) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.title = title;
        this.card = card;
        this.text = text;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
