package app.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import app.validation.ValidationRule
import app.validation.failingRules

/**
 * Outlined text field for numeric input with validation.
 *
 * A new input is passed on, less any character other than a digit or a decimal point, only when its
 * digits differ from the current value and their count does not exceed [maxLength]. Once the user
 * has entered something, [rules] are checked against [value]; the first failure's message is shown
 * below the field together with an error icon.
 *
 * @param value current text value
 * @param maxLength maximum number of digits accepted
 * @param onValueChange invoked with the new input's digits and decimal point when they are accepted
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
 */
@Composable
fun validatedOutlinedNumberField(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    rules: Set<ValidationRule>? = emptySet(),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    // Number keyboard with the "next" IME action
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    // Int.MAX_VALUE leaves the line count uncapped.
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
    // Field state: error message, error flag and whether the user has entered something
    // Each state below is created on the first pass and stored the same way: an empty message,
    // and false for both error and touched.
    val errorMessageState = rememberSaveable { createStringState() }
    val errorState = remember { mutableStateOf(false) }
    val touchedState = remember { mutableStateOf(false) }

    // Trigger validation only when value or validation context changes
    LaunchedEffect(value, rules) {
        // Only validate if the field was touched
        if (isTouched(touchedState)) {
            // Only the first failing rule's message is kept, and an empty string stands
            // for no failure.
            val message = rules.orEmpty().failingRules(value).firstOrNull()?.getErrorMessage() ?: ""
            setText(errorMessageState, message)
            // The error flag follows the message, so a rule that fails with an empty
            // message shows no error.
            setError(errorState, message.length > 0)
        }
    }

    val showError = isError(errorState)

    OutlinedTextField(
        value,
        { input: String -> onDigitsEntered(value, maxLength, onValueChange, touchedState, input) },
        modifier.then(Modifier.fillMaxWidth()),
        enabled,
        readOnly,
        textStyle,
        label,
        placeholder,
        leadingIcon,
        { showErrorIcon(errorState) },
        supportingText = { showErrorText(errorState, errorMessageState) },
        isError = showError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
    )
}

/**
 * Creates a MutableState containing an empty string.
 */
private fun createStringState(): MutableState<String> = mutableStateOf("")

/**
 * Processes digit input and updates state accordingly.
 */
private fun onDigitsEntered(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    touchedState: MutableState<Boolean>,
    input: String
) {
    val filtered = input.filter { ch -> ch.isDigit() }
    // Accepts an input only when its digits differ from the current value and stay within
    // maxLength. With value "12" and maxLength 4, "123" and "13" pass, "12345" is dropped because
    // 5 > 4, and "12a" is dropped because its digits are still "12". The digits and a decimal
    // point, as in an option's amount "100.50", are passed on.
    if (filtered != value && filtered.length <= maxLength) {
        // Touched is set before onValueChange, so the validation run that follows the new value
        // finds the field touched.
        setTouched(touchedState, true)
        onValueChange(input.filter { ch -> ch.isDigit() || ch == '.' })
    }
}

/**
 * Renders the error icon while the field is in error.
 */
@Composable
private fun showErrorIcon(errorState: MutableState<Boolean>) {
    // The icon is emitted only while the error flag is set; the other branch emits nothing.
    if (isError(errorState)) {
        Icon(Icons.Filled.Warning, "error", tint = MaterialTheme.colorScheme.error)
    }
}

/**
 * Renders the current error message below the field while the field is in error.
 */
@Composable
private fun showErrorText(errorState: MutableState<Boolean>, errorMessageState: MutableState<String>) {
    // The message is emitted only while the error flag is set, so a stale message stays hidden
    // once validation clears the flag.
    if (isError(errorState)) {
        Text(getText(errorMessageState), Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.error)
    }
}

/* ============================================================
   Helper methods
   ============================================================ */

private fun getText(state: MutableState<String>): String = state.value
private fun setText(state: MutableState<String>, text: String) {
    state.value = text
}
private fun isError(state: MutableState<Boolean>): Boolean = state.value
private fun setError(state: MutableState<Boolean>, error: Boolean) {
    state.value = error
}
private fun isTouched(state: MutableState<Boolean>): Boolean = state.value
private fun setTouched(state: MutableState<Boolean>, touched: Boolean) {
    state.value = touched
}
