/*
 * Wraps a content ConstraintLayout with an icon and a label under a ConstraintLayout root,
 * exposing each as a final field.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout content;

    public final PriledexVectorView icon;

    public final TextView label;

    /**
     * rootView and content share a type, so argument order must follow the parameter list; a swap
     * still compiles.
     */
    public ContentBinding(
        ConstraintLayout rootView,
        ConstraintLayout content,
        PriledexVectorView icon,
        TextView label
    ) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.label = label;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
