/*
 * Fills an ActionButtonsContainerView with its three action buttons by inflating the layout into
 * it and resolving each button by id. The container itself serves as the root.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ActionButtonView;
import ai.priledex.ui.view.ActionButtonsContainerView;

import ai.priledex.R;

import android.view.LayoutInflater;

public final class ActionButtonsBinding implements ViewBinding {
    public final ActionButtonsContainerView rootView;

    public final ActionButtonView actionButton1;

    public final ActionButtonView actionButton2;

    public final ActionButtonView actionButton3;

    public ActionButtonsBinding(
        ActionButtonsContainerView rootView,
        ActionButtonView actionButton1,
        ActionButtonView actionButton2,
        ActionButtonView actionButton3
    ) {
        this.rootView = rootView;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
    }

    @Override public final ActionButtonsContainerView getRoot() {
        return this.rootView;
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ActionButtonsContainerView parent) {
        inflater.inflate(R.layout.priledex_action_buttons, parent);
        // Arguments evaluate left to right, so buttons 1, 2 and 3 resolve in that order; all three
        // share one type, so swapping ids would still compile and bind the wrong buttons.
        return new ActionButtonsBinding(
            parent,
            Bindings.require(parent, R.id.actionButton1),
            Bindings.require(parent, R.id.actionButton2),
            Bindings.require(parent, R.id.actionButton3)
        );
    }
}
