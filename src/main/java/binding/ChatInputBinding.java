/*
 * Typed references to the chat input bar's divider, text field and two buttons. inflate adds the
 * layout's children straight into the given ChatInputView, then looks up each child. It throws if
 * any child is missing.
 */
package binding;

import ai.priledex.R;
import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/**
 * The input bar's children, inflated into the ChatInputView itself.
 */
public final class ChatInputBinding implements ViewBinding {
    /**
     * This is the parent view passed to inflate, not a view the inflater created.
     */
    public final ChatInputView rootView;

    public final View divider;

    public final EditText inputEditText;

    public final PriledexVectorView sendTextButton;

    public final PriledexVectorView pickAttachmentButton;

    /**
     * The constructor stores the views as given and checks nothing.
     */
    public ChatInputBinding(ChatInputView rootView, View divider, EditText inputEditText,
                            PriledexVectorView sendTextButton, PriledexVectorView pickAttachmentButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.inputEditText = inputEditText;
        this.sendTextButton = sendTextButton;
        this.pickAttachmentButton = pickAttachmentButton;
    }

    /**
     * Returns the root typed as ChatInputView, so callers need no cast.
     */
    @Override public final ChatInputView getRoot() {
        return this.rootView;
    }

    public static ChatInputBinding inflate(LayoutInflater inflater, ChatInputView parent) {
        // Inflating into parent with attachment makes the layout's views parent's own children.
        // The inflater's return value is not needed.
        inflater.inflate(R.layout.priledex_chat_input, parent);
        // The lookups must come after inflation, since they search the parent's children.
        return new ChatInputBinding(
            parent,
            Bindings.require(parent, R.id.divider),
            Bindings.require(parent, R.id.inputEditText),
            Bindings.require(parent, R.id.sendTextButton),
            Bindings.require(parent, R.id.pickAttachmentButton)
        );
    }
}
