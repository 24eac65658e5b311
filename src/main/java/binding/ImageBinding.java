/*
 * Binds a single ImageWithLoadingView under a ConstraintLayout root; the constructor stores both
 * references without checks and getRoot returns the root.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageWithLoadingView image;

    public ImageBinding(
        ConstraintLayout rootView,
        ImageWithLoadingView image
    ) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
