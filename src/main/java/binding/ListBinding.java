package binding;

import Y3.a_2;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A title, a RecyclerView list and a text bubble under a ConstraintLayout root. The constructor
 * stores views as passed, without checks.
 */
public final class ListBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final AppCompatTextView title;

    public final RecyclerView list;

    public final TextRoundedFrameLayout bubble;

    public ListBinding(
        ConstraintLayout rootView,
        AppCompatTextView title,
        RecyclerView list,
        TextRoundedFrameLayout bubble
    ) {
        this.rootView = rootView;
        this.title = title;
        this.list = list;
        this.bubble = bubble;
    }

    @Override public final View getRoot() {
        return this.rootView;
    }
}
