/*
 * Inflates the logo layout into an existing PriledexLogoView and exposes the logo button inside
 * it. inflate attaches the layout to the parent, verifies a spacer and then the button, and
 * returns a binding whose root is the parent.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.priledex.ui.view.PriledexLogoButtonView;
import ai.priledex.ui.view.PriledexLogoView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import app.chat.log.LayoutIds;
import app.chat.log.ResIds;

public final class LogoViewBinding implements ViewBinding {
    public final ViewGroup rootView;

    public final PriledexLogoButtonView logoButton;

    public LogoViewBinding(
        ViewGroup rootView,
        PriledexLogoButtonView logoButton
    ) {
        this.rootView = rootView;
        this.logoButton = logoButton;
    }

    @Override public final ViewGroup getRoot() {
        return this.rootView;
    }

    public static LogoViewBinding inflate(
        LayoutInflater inflater,
        PriledexLogoView parent
    ) {
        // Attaching to parent means the lookups below run on parent and the binding needs no
        // separate inflated root.
        inflater.inflate(LayoutIds.LOGO_VIEW, parent);

        // The spacer is only checked: a missing spacer throws before the button is looked up, and
        // no reference to it is kept.
        Space spacer = ViewBindings.findChildViewById(parent, ResIds.SPACER);
        if (spacer == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    parent.getResources().getResourceName(ResIds.SPACER)
                )
            );
        }

        PriledexLogoButtonView logoButton = ViewBindings.findChildViewById(parent, ResIds.LOGO_BUTTON);
        if (logoButton == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(
                    parent.getResources().getResourceName(ResIds.LOGO_BUTTON)
                )
            );
        }

        return new LogoViewBinding(
            parent,
            logoButton
        );
    }
}
