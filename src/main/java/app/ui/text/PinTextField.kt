/*
 * Displays a PIN as a row of masked cells: filled positions show a bold asterisk, the next
 * position to type is highlighted, and the rest are dimmed. The field is display-only: the caller
 * supplies pinText, and the field neither edits it nor takes focus. PinTextField lays out
 * letterCount cells and hands each index plus the whole pin to PinCharView, which decides that
 * cell's state.
 */
package app.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.ui.theme.Dimens

@Composable
fun PinTextField(
    pinText: String,
    modifier: Modifier = Modifier,
    letterCount: Int = 4,
) {
    BasicTextField(
        modifier = modifier
            .wrapContentSize()
            .focusProperties {
                // Keeps the field from taking focus, so no cursor or keyboard input comes from it;
                // the pin has to be fed in through pinText.
                canFocus = false
                onExit = { FocusRequester.Cancel }
            },
        value = TextFieldValue(pinText, TextRange(pinText.length)),
        onValueChange = {},
        decorationBox = { innerTextField ->
            // The entered text is shown only through the masked cells below.
            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                // For letterCount 4 and pin "12", cells 0 and 1 are filled, cell 2 is current and
                // cell 3 is empty; characters past letterCount are not shown.
                repeat(letterCount) { charIndex ->
                    PinCharView(charIndex, pinText)
                    // Spacers go only between cells, so 4 cells get 3 spacers.
                    if (charIndex < letterCount - 1) {
                        Spacer(modifier = Modifier.size(Dimens.itemSpacing))
                    }
                }
            }
        }
    )
}

@Composable
private fun PinCharView(
    index: Int,
    pinText: String,
) {
    // At most one cell is current: the one whose index equals the pin length, and none once the
    // pin has letterCount or more characters.
    val isCurrent = pinText.length == index
    val isFilled = index < pinText.length
    val char = buildAnnotatedString {
        if (isFilled) {
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                )
            ) {
                append("*")
            }
        } else {
            // Empty cells still draw an underlined space, so the underline shows the slot's
            // colour.
            val color = if (isCurrent) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            }
            withStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline)) {
                append(" ")
            }
        }
    }
    Text(
        text = char,
        modifier = Modifier.size(40.dp).height(36.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall
    )
}
