package app.input

import E0.k_2
import F1.b1_2
import N0.C0_2
import androidx.compose.foundation.layout.D_2
import app.validation.ValidationRule
import app.validation.ValidationRules
import h1.C2_2
import h1.C3_2
import h1.O0_2
import h1.V3_2
import h1.c1_2
import h1.v2_2
import h2.Y0_2
import k1.D0_2
import k1.V1_2
import k1.a0_2
import k1.h1_2
import k1.m_2
import k1.w_2
import m2.e0
import m2.s_2
import m2.z_2
import ra.P_2

/**
 * Outlined text field for numeric input with validation.
 *
 * A new input is passed on only when its digit count differs from the length of the current value
 * and does not exceed [maxLength]. Once the user has entered something, [rules] are checked against
 * [value]; the first failure's message is shown below the field together with an error icon.
 *
 * @param value current text value
 * @param maxLength maximum number of digits accepted
 * @param onValueChange invoked with the new input when it is accepted
 * @param modifier modifier for the text field
 * @param rules validation rules checked against [value]
 * @param enabled whether the field is enabled
 * @param readOnly whether the field is read-only
 * @param textStyle text style of the field
 * @param label optional label content
 * @param placeholder optional placeholder content
 * @param leadingIcon optional leading icon content
 * @param visualTransformation visual transformation of the input
 * @param keyboardOptions keyboard options, a number keyboard by default
 * @param keyboardActions keyboard actions
 * @param singleLine whether the field is single-line
 * @param maxLines maximum number of visible lines
 * @param interactionSource interaction source of the field
 * @param shape shape of the field's container
 * @param colors colors of the field
 * @param composer composer of the calling composition
 * @param changed change bits of the first group of arguments
 * @param changed1 change bits of the second group of arguments
 * @param defaults bit per argument that takes its default value
 */
@Suppress("UNCHECKED_CAST")
fun validatedOutlinedNumberField(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    modifier: androidx.compose.ui.d_2?,
    rules: Set<ValidationRule>?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: Y0_2?,
    label: ((m_2, Int) -> Unit)?,
    placeholder: ((m_2, Int) -> Unit)?,
    leadingIcon: ((m_2, Int) -> Unit)?,
    visualTransformation: e0?,
    keyboardOptions: N0.D0_2?,
    keyboardActions: C0_2?,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: E0.l_2?,
    shape: b1_2?,
    colors: C3_2?,
    composer: m_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val fieldComposer = composer.p(-120459316)

    // Locals that receive the default values
    var dirty = changed
    var dirty1 = changed1
    var fieldModifier = modifier
    var fieldRules = rules
    var isEnabled = enabled
    var isReadOnly = readOnly
    var fieldTextStyle = textStyle
    var fieldLabel = label
    var fieldPlaceholder = placeholder
    var fieldLeadingIcon = leadingIcon
    var fieldVisualTransformation = visualTransformation
    var fieldKeyboardOptions = keyboardOptions
    var fieldKeyboardActions = keyboardActions
    var isSingleLine = singleLine
    var fieldMaxLines = maxLines
    var fieldInteractionSource = interactionSource
    var fieldShape = shape
    var fieldColors = colors

    // Each argument owns a three-bit slot in dirty or dirty1. When the caller leaves the slot at
    // zero, it is filled here. For value that is 4 when the check reports a change and 2
    // otherwise.
    if ((changed and 6) == 0) {
        dirty = (if (fieldComposer.V(value)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fieldComposer.i(maxLength)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fieldComposer.l(onValueChange)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        // A defaulted argument gets both bits (here 0xc00), which reads as unchanged in the skip
        // test below.
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (fieldComposer.V(modifier)) 2048 else 1024)
    }
    val rulesDefault = defaults and 0x10
    if (rulesDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (fieldComposer.l(rules)) 16384 else 8192)
    }
    val enabledDefault = defaults and 0x20
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (fieldComposer.c(enabled)) 131072 else 65536)
    }
    val readOnlyDefault = defaults and 0x40
    if (readOnlyDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (fieldComposer.c(readOnly)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        // textStyle, shape and colors are never marked with both bits when defaulted, because
        // their defaults are read through fieldComposer and may differ between passes.
        dirty = dirty or (if ((defaults and 0x80) == 0 && fieldComposer.V(textStyle)) 8388608 else 4194304)
    }
    val labelDefault = defaults and 0x100
    if (labelDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (fieldComposer.l(label)) 67108864 else 33554432)
    }
    val placeholderDefault = defaults and 0x200
    if (placeholderDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (fieldComposer.l(placeholder)) 536870912 else 268435456)
    }
    val leadingIconDefault = defaults and 0x400
    if (leadingIconDefault != 0) {
        dirty1 = dirty1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.l(leadingIcon)) 4 else 2)
    }
    val visualTransformationDefault = defaults and 0x800
    if (visualTransformationDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.V(visualTransformation)) 32 else 16)
    }
    val keyboardOptionsDefault = defaults and 0x1000
    if (keyboardOptionsDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.V(keyboardOptions)) 256 else 128)
    }
    val keyboardActionsDefault = defaults and 0x2000
    if (keyboardActionsDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.V(keyboardActions)) 2048 else 1024)
    }
    val singleLineDefault = defaults and 0x4000
    if (singleLineDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.c(singleLine)) 16384 else 8192)
    }
    val maxLinesDefault = defaults and 0x8000
    if (maxLinesDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.i(maxLines)) 131072 else 65536)
    }
    val interactionSourceDefault = defaults and 0x10000
    if (interactionSourceDefault != 0) {
        dirty1 = dirty1 or 0x180000
    } else if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (fieldComposer.V(interactionSource)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x20000) == 0 && fieldComposer.V(shape)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x40000) == 0 && fieldComposer.V(colors)) 67108864 else 33554432)
    }

    // 306783378 is 0x12492492, which is the "unchanged" bit of every slot with bit 0 clear. The
    // first argument is true unless every slot in both words reads as unchanged.
    if (fieldComposer.E((dirty and 0x12492493) != 306783378 || (dirty1 and 0x2492493) != 38347922, dirty and 1)) {
        fieldComposer.o()
        // In this branch the locals already hold resolved values, so defaults are not computed
        // again. Only the slots of the three defaults read through fieldComposer are cleared.
        if ((changed and 1) != 0 && !fieldComposer.J()) {
            fieldComposer.C()
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x20000) != 0) {
                dirty1 = dirty1 and 0x1c00000.inv()
            }
            if ((defaults and 0x40000) != 0) {
                dirty1 = dirty1 and 0xe000000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                fieldModifier = androidx.compose.ui.d_2.a_5
            }
            if (rulesDefault != 0) {
                fieldRules = emptySet()
            }
            if (enabledDefault != 0) {
                isEnabled = true
            }
            if (readOnlyDefault != 0) {
                isReadOnly = false
            }
            if ((defaults and 0x80) != 0) {
                fieldTextStyle = fieldComposer.v(V3_2.q())
                dirty = dirty and 0x1c00000.inv()
            }
            if (labelDefault != 0) {
                fieldLabel = null
            }
            if (placeholderDefault != 0) {
                fieldPlaceholder = null
            }
            if (leadingIconDefault != 0) {
                fieldLeadingIcon = null
            }
            if (visualTransformationDefault != 0) {
                fieldVisualTransformation = e0.a.c()
            }
            if (keyboardOptionsDefault != 0) {
                // Number keyboard with the "next" IME action
                fieldKeyboardOptions = N0.D0_2(0, null, z_2.b.d(), s_2.b.b(), null, null, null, 115, null)
            }
            if (keyboardActionsDefault != 0) {
                fieldKeyboardActions = C0_2.g.a()
            }
            if (singleLineDefault != 0) {
                isSingleLine = true
            }
            if (maxLinesDefault != 0) {
                // Int.MAX_VALUE leaves the line count uncapped.
                fieldMaxLines = Int.MAX_VALUE
            }
            if (interactionSourceDefault != 0) {
                // The interaction source is created only when the slot returns the marker from
                // m_2.a.a(). It is then stored, so later passes reuse the same instance.
                var cachedSource = fieldComposer.f()
                if (cachedSource === m_2.a.a()) {
                    cachedSource = k_2.a()
                    fieldComposer.M(cachedSource)
                }
                fieldInteractionSource = cachedSource as E0.l_2
            }
            if ((defaults and 0x20000) != 0) {
                fieldShape = c1_2.a.d(fieldComposer, c1_2.b).h()
                dirty1 = dirty1 and 0x1c00000.inv()
            }
            if ((defaults and 0x40000) != 0) {
                fieldColors = v2_2.a.g(fieldComposer, 6)
                dirty1 = dirty1 and 0xe000000.inv()
            }
        }
        fieldComposer.U()
        if (w_2.P()) {
            w_2.Y(
                -120459316,
                dirty,
                dirty1,
                "com.example.core.ui.component.field.ValidatedOutlinedNumberField (ValidatedOutlinedTextField.kt:226)"
            )
        }
        val os = arrayOfNulls<Any>(0)
        val composerCompanion = m_2.a

        // Field state: error message, error flag and whether the user has entered something
        var stateFactory = fieldComposer.f()
        // Each state below is created on the first pass and stored the same way: an empty message,
        // and false for both error and touched.
        if (stateFactory === composerCompanion.a()) {
            stateFactory = { createStringState() }
            fieldComposer.M(stateFactory)
        }
        val errorMessageState =
            t1.d_2.d(os, stateFactory as () -> D0_2<String>, fieldComposer, 48) as D0_2<String>
        var cachedErrorState = fieldComposer.f()
        if (cachedErrorState === composerCompanion.a()) {
            cachedErrorState = V1_2.i(false, null, 2, null)
            fieldComposer.M(cachedErrorState)
        }
        val errorState = cachedErrorState as D0_2<Boolean>
        var cachedTouchedState = fieldComposer.f()
        if (cachedTouchedState === composerCompanion.a()) {
            cachedTouchedState = V1_2.i(false, null, 2, null)
            fieldComposer.M(cachedTouchedState)
        }
        val touchedState = cachedTouchedState as D0_2<Boolean>

        // Trigger validation only when value or validation context changes
        val rulesChanged = fieldComposer.l(fieldRules)
        val valueDirty = dirty and 0xe
        // The validation block is rebuilt when the rules report a change, when the value's slot
        // holds the changed pattern 4, or when errorMessageState reports a change. Otherwise the
        // stored block is reused.
        val effectInvalid = rulesChanged or (valueDirty == 4) or fieldComposer.V(errorMessageState)
        var validationEffect = fieldComposer.f()
        if (effectInvalid || validationEffect === composerCompanion.a()) {
            val validate: suspend P_2.() -> Unit = {
                // Only validate if the field was touched
                if (isTouched(touchedState)) {
                    // Only the first failing rule's message is kept, and an empty string stands
                    // for no failure.
                    val message = ValidationRules.validate(fieldRules, value).firstOrNull()?.message ?: ""
                    setText(errorMessageState, message)
                    // The error flag follows the message, so a rule that fails with an empty
                    // message shows no error.
                    setError(errorState, message.length > 0)
                }
            }
            validationEffect = validate
            fieldComposer.M(validationEffect)
        }
        a0_2.f(
            value,
            fieldRules,
            validationEffect as suspend P_2.() -> Unit,
            fieldComposer,
            valueDirty or ((dirty shr 9) and 0x70)
        )

        val d_3 = m7.b_2.b(fieldModifier, e6.b_2.c())
        val showError = isError(errorState)

        // Callbacks
        val callbackInvalid = (valueDirty == 4) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var digitsCallback = fieldComposer.f()
        if (callbackInvalid || digitsCallback === composerCompanion.a()) {
            digitsCallback = { input: String -> onDigitsEntered(value, maxLength, onValueChange, touchedState, input) }
            fieldComposer.M(digitsCallback)
        }
        val l_4 = digitsCallback as (String) -> Unit

        val b_ = s1.h_2.d(
            1708638403,
            true,
            { iconComposer: m_2, iconChanged: Int -> showErrorIcon(errorState, iconComposer, iconChanged) },
            fieldComposer,
            54
        )

        val b_1 = s1.h_2.d(
            619369075,
            true,
            { textComposer: m_2, textChanged: Int ->
                showInputText(errorState, errorMessageState, textComposer, textChanged)
            },
            fieldComposer,
            54
        )

        // Shifting by 6 moves slot k to k-2, so enabled (slot 5 of dirty) lands in slot 3,
        // matching its fourth position in the call below. Likewise dirty1 shl 24 puts leadingIcon
        // into slot 8.
        val shifted = dirty shr 6
        // Shifting dirty1 by 9 moves slot k to k+3, so visualTransformation (slot 1) lands in slot
        // 4. The later shr 18 moves interactionSource, shape and colors (slots 6 to 8) into slots
        // 0 to 2 of the third word.
        val shifted1 = dirty1 shl 9
        C2_2.f(
            value,
            l_4,
            d_3,
            isEnabled,
            isReadOnly,
            fieldTextStyle,
            fieldLabel,
            fieldPlaceholder,
            fieldLeadingIcon,
            b_,
            null,
            null,
            b_1,
            showError,
            fieldVisualTransformation,
            fieldKeyboardOptions,
            fieldKeyboardActions,
            isSingleLine,
            fieldMaxLines,
            0,
            fieldInteractionSource,
            fieldShape,
            fieldColors,
            fieldComposer,
            0x30000000 or valueDirty or (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
                (0x380000 and shifted) or (shifted and 0x1c00000) or ((dirty1 shl 24) and 0xe000000),
            (0xe000 and shifted1) or 0x180 or (0x70000 and shifted1) or (0x380000 and shifted1) or
                (0x1c00000 and shifted1) or (shifted1 and 0xe000000),
            (dirty1 shr 18) and 0x3fe,
            527360
        )

        if (w_2.P()) {
            w_2.X()
        }
    } else {
        fieldComposer.C()
    }

    // The restart block passes the resolved locals, not the original arguments. It sets bit 0 of
    // changed, which together with the J() check selects the branch that keeps these values
    // instead of recomputing defaults.
    val scope = fieldComposer.y()
    if (scope != null) {
        scope.a { scopeComposer: m_2, _: Int ->
            validatedOutlinedNumberField(
                value,
                maxLength,
                onValueChange,
                fieldModifier,
                fieldRules,
                isEnabled,
                isReadOnly,
                fieldTextStyle,
                fieldLabel,
                fieldPlaceholder,
                fieldLeadingIcon,
                fieldVisualTransformation,
                fieldKeyboardOptions,
                fieldKeyboardActions,
                isSingleLine,
                fieldMaxLines,
                fieldInteractionSource,
                fieldShape,
                fieldColors,
                scopeComposer,
                h1_2.a(changed or 1),
                h1_2.a(changed1),
                defaults
            )
        }
    }
}

/**
 * Creates a D0_2 containing an empty string.
 */
private fun createStringState(): D0_2<String> = V1_2.i("", null, 2, null)

/**
 * Processes digit input and updates state accordingly.
 */
private fun onDigitsEntered(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    touchedState: D0_2<Boolean>,
    input: String
) {
    val filtered = input.filter { ch -> ch.isDigit() }
    // Accepts an input only when its digit count differs from the current value's length and stays
    // within maxLength. With value "12" and maxLength 4, "123" passes with 3 digits, "12345" is
    // dropped because 5 > 4, and "13" is dropped because the count stays at 2. The unfiltered
    // input is what gets passed on.
    if (filtered.length != value.length && filtered.length <= maxLength) {
        // Touched is set before onValueChange, so the validation run that follows the new value
        // finds the field touched.
        setTouched(touchedState, true)
        onValueChange(input)
    }
}

/**
 * Renders the error icon while the field is in error.
 */
private fun showErrorIcon(errorState: D0_2<Boolean>, composer: m_2, changed: Int) {
    if (composer.E((changed and 3) != 2, changed and 1)) {
        if (w_2.P()) {
            w_2.Y(
                1708638403,
                changed,
                -1,
                "com.example.core.ui.component.field.ValidatedOutlinedNumberField.<anonymous> (ValidatedOutlinedTextField.kt:257)"
            )
        }
        // The icon is emitted only while the error flag is set; the other branch emits nothing.
        if (isError(errorState)) {
            composer.W(-1905694844)
            O0_2.e(
                d1.e_2.a(b1.b_2.a_2.a),
                "error",
                null,
                c1_2.a.a(composer, c1_2.b).l(),
                composer,
                48,
                4
            )
        } else {
            composer.W(-1915349825)
        }
        composer.L()
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        composer.C()
    }
}

/**
 * Renders the current error message below the field while the field is in error.
 */
private fun showInputText(errorState: D0_2<Boolean>, errorMessageState: D0_2<String>, composer: m_2, changed: Int) {
    if (composer.E((changed and 3) != 2, changed and 1)) {
        if (w_2.P()) {
            w_2.Y(
                619369075,
                changed,
                -1,
                "com.example.core.ui.component.field.ValidatedOutlinedNumberField.<anonymous> (ValidatedOutlinedTextField.kt:267)"
            )
        }
        // The message is emitted only while the error flag is set, so a stale message stays hidden
        // once validation clears the flag.
        if (isError(errorState)) {
            composer.W(444659962)
            val modifier = D_2.h(androidx.compose.ui.d_2.a_5, 0.0f, 1, null)
            V3_2.j(
                getText(errorMessageState),
                modifier,
                c1_2.a.a(composer, c1_2.b).l(),
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                262136
            )
        } else {
            composer.W(434680783)
        }
        composer.L()
        if (w_2.P()) {
            w_2.X()
        }
    } else {
        composer.C()
    }
}

/* ============================================================
   Helper methods
   ============================================================ */

private fun getText(state: D0_2<String>): String = state.value
private fun setText(state: D0_2<String>, text: String) {
    state.value = text
}
private fun isError(state: D0_2<Boolean>): Boolean = state.value
private fun setError(state: D0_2<Boolean>, error: Boolean) {
    state.value = error
}
private fun isTouched(state: D0_2<Boolean>): Boolean = state.value
private fun setTouched(state: D0_2<Boolean>, touched: Boolean) {
    state.value = touched
}
