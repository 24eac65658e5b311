/*
 * Holds a header's author row, title, icon and text views under a ConstraintLayout root, each set
 * once by the constructor.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout authorLinearLayout;

    public final AppCompatTextView title;

    public final ImageView icon;

    public final TextView text;

    /**
     * title is an AppCompatTextView, which is also a TextView, so swapping the title and text
     * arguments compiles; keep the call order matched to the parameters.
     */
    public HeaderBinding(
        ConstraintLayout rootView,
        LinearLayout authorLinearLayout,
        AppCompatTextView title,
        ImageView icon,
        TextView text
    ) {
        this.rootView = rootView;
        this.authorLinearLayout = authorLinearLayout;
        this.title = title;
        this.icon = icon;
        this.text = text;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
