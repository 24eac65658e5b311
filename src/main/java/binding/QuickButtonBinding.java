/*
 * Binds a quick button whose layout root is the caption TextView itself.
 */
package binding;

import ai.priledex.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One quick button of a quick-buttons row: the caption is the whole view.
 */
public final class QuickButtonBinding implements ViewBinding {
    /**
     * The caption view is the root; there are no children to look up.
     */
    public final TextView rootView;

    public QuickButtonBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override public final TextView getRoot() {
        return this.rootView;
    }

    public static QuickButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated without attaching, so the RecyclerView can add it, while parent
        // still supplies layout params. The cast throws ClassCastException if the layout root is
        // not a TextView.
        return new QuickButtonBinding((TextView) inflater.inflate(R.layout.priledex_quick_button, parent, false));
    }
}
