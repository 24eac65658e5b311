package binding;

import Y3.a_2;

import ai.priledex.ui.view.ActionButtonView;
import ai.priledex.ui.view.ActionButtonsContainerView;

import android.view.View;

/**
 * An ActionButtonsContainerView root with three ActionButtonView fields. The constructor takes
 * views already located and does no lookup or null check itself.
 */
public final class ActionButtonsBinding implements a_2 {
    public final ActionButtonsContainerView rootView;

    public final ActionButtonView primaryButton;

    public final ActionButtonView secondaryButton;

    public final ActionButtonView tertiaryButton;

    public ActionButtonsBinding(
        ActionButtonsContainerView rootView,
        ActionButtonView primaryButton,
        ActionButtonView secondaryButton,
        ActionButtonView tertiaryButton
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
