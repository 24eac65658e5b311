package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

final class Bindings {
    private Bindings() {
    }

    /** Looks up a required child view; a missing one throws NullPointerException naming its resource. */
    static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id))
            );
        }
        return view;
    }
}
