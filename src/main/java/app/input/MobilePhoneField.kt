/*
 * Shows a phone-number text field that keeps only digits in the caller's state and displays them
 * through a "###-###-###" mask after a "+" prefix. Each edit goes from OutlinedTextField to
 * onPhoneInputChanged, which asks isValidPhoneInput whether to accept it and then passes the
 * digit-only text back through onValueChange.
 */
package app.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun MobilePhoneField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // The field is rebuilt from a plain String each time, so the cursor is always put at the end
    // of the text.
    OutlinedTextField(
        value = TextFieldValue(text=value, selection = TextRange(value.length)),
        onValueChange = {
            onPhoneInputChanged(value, onValueChange, it)
        },
        modifier = modifier.then(Modifier.fillMaxWidth()),
        enabled = enabled,
        readOnly = readOnly,
        label = {
            if (hint != null) {
                Text(
                    text = hint,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
        placeholder = {
            Text(text = "000-000-000")
        },
        leadingIcon = leadingIcon,
        prefix = {
            Text(text = "+")
        },
        visualTransformation = MaskTransformation("###-###-###"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        shape = shape
    )
}

private fun onPhoneInputChanged(
    oldText: String,
    onChanged: (String) -> Unit,
    newValue: TextFieldValue
) {
    // A rejected edit never reaches the caller, so the field keeps showing the old value.
    if(isValidPhoneInput(newValue, oldText).not()) return  // tuşlama yasak.
    val newText = newValue.text
        .filter { it.isDigit() }// olur da birşeyler gelirse, sadece rakamları al

    onChanged(newText)
}

/**
 * Metin boşsa ya da en fazla 9 karakterse, rakamları mevcut değerden farklıysa
 * ve '0' ile başlamıyorsa girişe izin verilir.
 */
private fun isValidPhoneInput(
    newValue: TextFieldValue,
    oldText: String
): Boolean {
    // Nine characters fill the nine '#' slots of the mask. The length is measured before
    // non-digits are removed.
    if (newValue.text.length <= 9) {
        // For example, with old "12", new "123" is accepted, while new "0" is rejected because it
        // starts with '0'.
        if (newValue.text
                .filter { it.isDigit() } != oldText
            && newValue.text.isNotEmpty()
            && newValue.text[0] != '0'
        ) {
            return true
        }
    }

    // Clearing the field is always allowed. Any other input that failed the checks above is
    // rejected.
    return newValue.text.isEmpty()
}
