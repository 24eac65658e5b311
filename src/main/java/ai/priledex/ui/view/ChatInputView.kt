/*
 * Builds the chat composer: a text field with a send button and an optional attachment button,
 * styled from the plugin color and string providers. Each text edit flows through
 * doAfterTextChanged into updateButtonVisibility and then into the afterTextChanged callback. As a
 * result, the send button appears only for non-blank text, and the attachment button appears only
 * for blank text when attachments are enabled. Sending hands the text to onSendTextButtonClick and
 * then clears the field, which re-enters the same text-change path. Callers set the public
 * callback properties, each of which defaults to a no-op.
 */
package ai.priledex.ui.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import app.chat.scope.ChangeListenerProperty
import app.chat.theme.ColorsProvider
import app.chat.theme.StringsProvider
import app.ui.setOnTouchEventActionUpInsideViewListener
import app.ui.setVisibleOrGone
import app.ui2.SolidColorType
import binding.ChatInputBinding

internal class ChatInputView : ConstraintLayout {

    private val colorsProviderLazy: Lazy<ColorsProvider> =
        lazy { UiPlugins.get().colorsProvider()!! }

    private val stringsProviderLazy: Lazy<StringsProvider> =
        lazy { UiPlugins.get().stringsProvider()!! }
    internal val binding = inflateChatInputBinding()
    var onSendTextButtonClick: (String) -> Unit = {}
    var onPickAttachmentButtonClick: () -> Unit = {}
    var afterTextChanged: (String) -> Unit = {}
    var onTextInputTouchActionUpInside: () -> Unit = {}

    /**
     * Starts false, so the attachment button stays hidden until a caller enables it; the block
     * recomputes visibility from the field's current text.
     */
    var attachmentButtonEnabled: Boolean by ChangeListenerProperty(
        false
    ) {
        updateButtonVisibility(binding.inputEditText.text?.toString() ?: "")
    }

    private fun getColorsProvider() = colorsProviderLazy.value

    private fun getStringsProvider() = stringsProviderLazy.value

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        // Animates layout changes as the buttons switch between visible and gone.
        layoutTransition = LayoutTransition()
        binding.root.setBackgroundColor(getColorsProvider().colors.chatInputBackgroundColor)
        binding.run {
            sendTextButton.setFillColorType(getColorsProvider().colors.sendTextButtonFillColorType)
            pickAttachmentButton.setFillColorType(
                SolidColorType(getColorsProvider().colors.pickAttachmentButtonColor))

            with(inputEditText) {
                hint = getStringsProvider().strings.textInputHint
                setHintTextColor(getColorsProvider().colors.textInputHintTextColor)
                setTextColor(getColorsProvider().colors.textInputTextColor)
                doAfterTextChanged { text ->
                    // compute attachment button visibility based on if the text input is empty or not
                    updateButtonVisibility(text?.toString() ?: "")
                    afterTextChanged(text?.toString() ?: "")
                }

                setOnTouchEventActionUpInsideViewListener {
                    onTextInputTouchActionUpInside()
                }
            }
            divider.setBackgroundColor(colorsProviderLazy.value.colors.dividerColor)
        }
        initSendButton()
        initAttachmentButton()
        // Sets the starting state before any typing: with empty text and attachments disabled,
        // both buttons are hidden.
        updateButtonVisibility("")
    }

    internal fun updateButtonVisibility(text: String) {
        with(binding) {
            // Blank includes whitespace, so the text "  " hides the send button and, if
            // attachments are enabled, shows the attachment button instead; the two buttons are
            // never shown together.
            sendTextButton.setVisibleOrGone(!text.isBlank())
            if (attachmentButtonEnabled) {
                pickAttachmentButton.setVisibleOrGone(text.isBlank())
            } else {
                pickAttachmentButton.setVisibleOrGone(false)
            }
        }
    }

    private fun initAttachmentButton() {
        binding.pickAttachmentButton.run {
            setOnClickListener { onPickAttachmentButtonClick() }
            setFillColorType(SolidColorType(getColorsProvider().colors.pickAttachmentButtonColor))
        }
    }

    private fun initSendButton() {
        binding.sendTextButton.setOnClickListener {
            val text = binding.inputEditText.text.toString()
            // Blank text sends nothing and leaves the field as it is.
            if (!text.isBlank()) {
                onSendTextButtonClick(text)
                // Cleared after the callback so the callback still receives the text; clearing
                // fires the text-change listener with empty text, which hides the send button and
                // calls afterTextChanged with an empty string.
                binding.inputEditText.setText("")
            }
        }
    }

    private fun inflateChatInputBinding(): ChatInputBinding {
        val inflater = LayoutInflater.from(context)
        return ChatInputBinding.inflate(inflater, this)
    }
}
