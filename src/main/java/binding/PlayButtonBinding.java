package binding;

import ai.priledex.ui.view.PlayButtonView;
import ai.priledex.ui.view.PriledexVectorView;

import androidx.viewbinding.ViewBinding;

/**
 * The play icon inside a PlayButtonView; the view looks it up itself.
 */
public final class PlayButtonBinding implements ViewBinding {
    public final PlayButtonView rootView;

    public final PriledexVectorView icon;

    public PlayButtonBinding(PlayButtonView rootView, PriledexVectorView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override public final PlayButtonView getRoot() {
        return this.rootView;
    }
}
