/*
 * Inflates a horizontally scrolling row layout as a detached view tree and binds its scroll view
 * and inner LinearLayout. inflate builds the tree without adding it to parent, finds both children
 * under the new root, and casts that root to FrameLayout.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.chat.log.LayoutIds;
import app.chat.log.ResIds;

public final class ScrollBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final HorizontalScrollView scrollView;

    public final LinearLayout container;

    public ScrollBinding(
        FrameLayout rootView,
        HorizontalScrollView scrollView,
        LinearLayout container
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.container = container;
    }

    @Override public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ScrollBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // attachToRoot is false, so parent only supplies layout parameters; the caller must add
        // getRoot() to a parent itself.
        View root = inflater.inflate(LayoutIds.SCROLL, parent, false);

        // Lookups search the inflated root, not parent, because the new views are not attached to
        // parent.
        HorizontalScrollView scrollView = ViewBindings.findChildViewById(root, ResIds.SCROLL_VIEW);
        if (scrollView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(ResIds.SCROLL_VIEW)
                    )
            );
        }

        LinearLayout container = ViewBindings.findChildViewById(root, ResIds.SCROLL_CONTENT);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            root.getResources().getResourceName(ResIds.SCROLL_CONTENT)
                    )
            );
        }

        // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
        return new ScrollBinding(
                (FrameLayout) root,
                scrollView,
                container
        );
    }
}
