/*
 * Typed references to the notification bar's close button, icon and text. inflate attaches the
 * layout's children to the given NotificationBar, then finds each child, throwing if one is
 * missing.
 */
package binding;

import ai.priledex.R;
import ai.priledex.ui.view.NotificationBar;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Notification bar children, inflated into the NotificationBar itself.
 */
public final class NotificationBarBinding implements ViewBinding {
    /**
     * This is the NotificationBar passed to inflate, so the binding adds no extra wrapper view.
     */
    public final NotificationBar rootView;

    public final ImageView closeButton;

    public final ImageView notificationIcon;

    public final TextView notificationText;

    public NotificationBarBinding(NotificationBar rootView, ImageView closeButton, ImageView notificationIcon, TextView notificationText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.notificationIcon = notificationIcon;
        this.notificationText = notificationText;
    }

    @Override public final NotificationBar getRoot() {
        return this.rootView;
    }

    /**
     * Each call inflates the layout into parent again, so call it once per bar.
     */
    public static NotificationBarBinding inflate(LayoutInflater inflater, NotificationBar parent) {
        inflater.inflate(R.layout.priledex_notification_bar, parent);
        // Lookups search parent after inflation. A missing ID throws, naming its resource.
        return new NotificationBarBinding(
            parent,
            Bindings.require(parent, R.id.closeButton),
            Bindings.require(parent, R.id.notificationIcon),
            Bindings.require(parent, R.id.notificationText)
        );
    }
}
