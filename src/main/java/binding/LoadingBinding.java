/*
 * Holds a ProgressBar inside a FrameLayout root; the constructor stores both as given and getRoot
 * returns the FrameLayout.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoadingBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ProgressBar progress;

    public LoadingBinding(
        FrameLayout rootView,
        ProgressBar progress
    ) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override public final FrameLayout getRoot() {
        return this.rootView;
    }
}
