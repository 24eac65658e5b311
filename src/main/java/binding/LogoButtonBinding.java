package binding;

import Y3.a_2;

import ai.priledex.ui.view.PriledexLogoButtonView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The root is the PriledexLogoButtonView itself. It holds a LinearLayout container and two
 * PriledexVectorView children, icon and arrow.
 */
public final class LogoButtonBinding implements a_2 {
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

    @Override public final View getRoot() {
        return this.rootView;
    }
}
