/*
 * Typed references to a video thumbnail's image and play button, found in a view whose layout is
 * already inflated.
 */
package binding;

import ai.priledex.R;
import ai.priledex.ui.view.PlayButtonView;
import ai.priledex.ui.view.VideoThumbnailView;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Thumbnail image and play button of a VideoThumbnailView.
 */
public final class VideoThumbnailBinding implements ViewBinding {
    public final VideoThumbnailView rootView;

    public final ImageView thumbnail;

    public final PlayButtonView playButton;

    public VideoThumbnailBinding(VideoThumbnailView rootView, ImageView thumbnail, PlayButtonView playButton) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.playButton = playButton;
    }

    @Override public final VideoThumbnailView getRoot() {
        return this.rootView;
    }

    /** The layout must already be inflated into root. */
    public static VideoThumbnailBinding bind(VideoThumbnailView root) {
        // Both lookups run on root, and a missing ID throws a NullPointerException naming its
        // resource. If root is not yet inflated, every lookup fails.
        return new VideoThumbnailBinding(root, Bindings.require(root, R.id.thumbnail), Bindings.require(root, R.id.playButton));
    }
}
