package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.PriledexLogoButtonView;
import ai.priledex.ui.view.PriledexVectorView;

import ai.priledex.R;

import android.widget.LinearLayout;

/**
 * The root is the PriledexLogoButtonView itself. It holds a LinearLayout container and two
 * PriledexVectorView children, icon and arrow.
 */
public final class LogoButtonBinding implements ViewBinding {
    public final PriledexLogoButtonView rootView;

    public final LinearLayout container;

    public final PriledexVectorView icon;

    public final PriledexVectorView arrow;

    public LogoButtonBinding(
        PriledexLogoButtonView rootView,
        LinearLayout container,
        PriledexVectorView icon,
        PriledexVectorView arrow
    ) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.arrow = arrow;
    }

    @Override public final PriledexLogoButtonView getRoot() {
        return this.rootView;
    }

    /** The layout must already be inflated into root. */
    public static LogoButtonBinding bind(PriledexLogoButtonView root) {
        return new LogoButtonBinding(
            root,
            Bindings.require(root, R.id.container),
            Bindings.require(root, R.id.icon),
            Bindings.require(root, R.id.arrow)
        );
    }
}
