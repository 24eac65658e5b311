/*
 * Typed references to an image and its loading spinner. inflate fills the given
 * ImageWithLoadingView with the layout's children, then finds both views, throwing if either is
 * missing.
 */
package binding;

import ai.priledex.R;
import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * The image and its loading spinner, inflated into the ImageWithLoadingView itself.
 */
public final class ImageWithLoadingBinding implements ViewBinding {
    /**
     * The root is the view inflate was given; no wrapper is created.
     */
    public final ImageWithLoadingView rootView;

    public final ImageView imageView;

    public final ProgressBar imageLoadingView;

    public ImageWithLoadingBinding(ImageWithLoadingView rootView, ImageView imageView, ProgressBar imageLoadingView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageLoadingView = imageLoadingView;
    }

    @Override public final ImageWithLoadingView getRoot() {
        return this.rootView;
    }

    /**
     * Call this once per view, since each call attaches another copy of the layout.
     */
    public static ImageWithLoadingBinding inflate(LayoutInflater inflater, ImageWithLoadingView parent) {
        inflater.inflate(R.layout.priledex_image_with_loading, parent);
        // Each lookup throws a NullPointerException naming the missing resource.
        return new ImageWithLoadingBinding(
            parent,
            Bindings.require(parent, R.id.imageView),
            Bindings.require(parent, R.id.imageLoadingView)
        );
    }
}
