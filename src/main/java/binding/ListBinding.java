package binding;

import androidx.viewbinding.ViewBinding;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A date/time text, a RecyclerView list and a text bubble under a ConstraintLayout root. The constructor
 * stores views as passed, without checks.
 */
public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView dateTimeTextView;

    public final RecyclerView recyclerView;

    public final TextRoundedFrameLayout textMessageBubbleView;

    public ListBinding(
        ConstraintLayout rootView,
        AppCompatTextView dateTimeTextView,
        RecyclerView recyclerView,
        TextRoundedFrameLayout textMessageBubbleView
    ) {
        this.rootView = rootView;
        this.dateTimeTextView = dateTimeTextView;
        this.recyclerView = recyclerView;
        this.textMessageBubbleView = textMessageBubbleView;
    }

    @Override public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
