/*
 * Holds direct references to the chat screen's child views so callers skip id lookups; getRoot
 * returns the outer ConstraintLayout.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.NotificationBar;
import ai.priledex.ui.view.PriledexLogoView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ChatInputView chatInput;

    public final ConstraintLayout container;

    public final ProgressBar progress;

    public final NotificationBar notification;

    public final RecyclerView list;

    public final PriledexLogoView logo;

    /**
     * rootView and container are both ConstraintLayout, so passing them in swapped order compiles
     * and makes getRoot return container instead of the root. No argument is checked for null, so
     * a null shows up only when that field is used.
     */
    public ChatBinding(
        ConstraintLayout rootView,
        ChatInputView chatInput,
        ConstraintLayout container,
        ProgressBar progress,
        NotificationBar notification,
        RecyclerView list,
        PriledexLogoView logo
    ) {
        this.rootView = rootView;
        this.chatInput = chatInput;
        this.container = container;
        this.progress = progress;
        this.notification = notification;
        this.list = list;
        this.logo = logo;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
