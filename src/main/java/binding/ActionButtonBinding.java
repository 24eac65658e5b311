/*
 * Inflates the action button layout straight into an existing ActionButtonView and keeps a
 * reference to its label, failing fast when an expected child is absent. inflate attaches the
 * layout to the parent, checks the label and then the spacer, and wraps the parent as the root.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.priledex.ui.view.ActionButtonView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import app.chat.log.LayoutIds;
import app.chat.log.ResIds;

public final class ActionButtonBinding implements ViewBinding {
    public final ViewGroup rootView;

    public final TextView label;

    public ActionButtonBinding(
        ViewGroup rootView,
        TextView label
    ) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override public final ViewGroup getRoot() {
        return this.rootView;
    }

    public static ActionButtonBinding inflate(
        LayoutInflater inflater,
        ActionButtonView parent
    ) {
        // The two-argument inflate attaches the new views to parent, so the lookups below search
        // parent itself and the binding's root is parent.
        inflater.inflate(LayoutIds.ACTION_BUTTON, parent);

        TextView label = ViewBindings.findChildViewById(parent, ResIds.LABEL);
        if (label == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    parent.getResources().getResourceName(ResIds.LABEL)
                )
            );
        }

        // The spacer must exist for inflate to succeed, but the binding keeps no reference to it.
        Space spacer = ViewBindings.findChildViewById(parent, ResIds.SPACER);
        if (spacer == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    parent.getResources().getResourceName(ResIds.SPACER)
                )
            );
        }

        return new ActionButtonBinding(
            parent,
            label
        );
    }
}
