/*
 * Draws a four-row phone-style keypad of 72 dp cards: digit keys report their character through
 * onNumberClick, and the backspace key calls onBackspaceClick. The single disabled flag is
 * inverted and passed to every key, so all eleven keys switch off together. Digit keys build their
 * content per call through numberButtonContent, while the backspace key reuses a lambda kept in
 * NumberKeyboardContent.
 */
package ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.theme.Dimens

/** 数字键盘 */
@Composable
fun NumberKeyboard(
    onNumberClick: (Char) -> Unit,
    onBackspaceClick: () -> Unit,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
) {
    // Rows and keys use the same Dimens.spacing gap, so vertical and horizontal gaps between keys
    // match.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Dimens.spacing), horizontalAlignment = Alignment.CenterHorizontally) {
        // 第一行：1 2 3
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
            // Each key wraps the shared callback with its own character; pressing "1" calls
            // onNumberClick('1').
            NumberKeyboardButton("1", { onNumberClick('1') }, enabled = !disabled)
            NumberKeyboardButton("2", { onNumberClick('2') }, enabled = !disabled)
            NumberKeyboardButton("3", { onNumberClick('3') }, enabled = !disabled)
        }

        // 第二行：4 5 6
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
            NumberKeyboardButton("4", { onNumberClick('4') }, enabled = !disabled)
            NumberKeyboardButton("5", { onNumberClick('5') }, enabled = !disabled)
            NumberKeyboardButton("6", { onNumberClick('6') }, enabled = !disabled)
        }

        // 第三行：7 8 9
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
            NumberKeyboardButton("7", { onNumberClick('7') }, enabled = !disabled)
            NumberKeyboardButton("8", { onNumberClick('8') }, enabled = !disabled)
            NumberKeyboardButton("9", { onNumberClick('9') }, enabled = !disabled)
        }

        // 第四行：空位 0 退格
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
            // The spacer is 72 dp, the same size applied to every key, so 0 lines up under 8
            // and backspace under 9.
            Spacer(Modifier.size(72.dp))
            NumberKeyboardButton("0", { onNumberClick('0') }, enabled = !disabled)
            // The backspace key receives the same inverted flag as the digits.
            BackspaceKeyboardButton(onBackspaceClick, enabled = !disabled)
        }
    }
}

@Composable
private fun NumberKeyboardButton(
    number: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Both disabled colours come from the same colour used for the text. They differ only
    // in the 0.3f and 0.6f alpha.
    val colors = CardDefaults.cardColors(
        MaterialTheme.colorScheme.surfaceVariant,
        MaterialTheme.colorScheme.onSurfaceVariant,
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f),
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
    )
    // The arguments are positional in Card's order: onClick, modifier, enabled, shape, colors. The
    // 72 dp size is chained after the caller's modifier. Passing false to outlinedCardBorder draws
    // the disabled-style border whatever the enabled state is.
    Card(
        onClick,
        modifier.size(72.dp),
        enabled,
        MaterialTheme.shapes.medium,
        colors,
        border = CardDefaults.outlinedCardBorder(false),
    ) {
        // Card content runs in ColumnScope, which is why numberButtonContent is declared as a
        // ColumnScope extension.
        numberButtonContent(number)
    }
}

@Composable
private fun ColumnScope.numberButtonContent(number: String) {
    // The Box fills the 72 dp card, so centre alignment places the digit in the middle of the
    // square.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The explicit colour overrides the card's content colour, so the digit keeps this colour
        // even when the key is disabled.
        Text(
            number,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/** 退格键 */
@Composable
private fun BackspaceKeyboardButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // When enabled it uses primary/onPrimary to stand out from the digits; its disabled colours
    // are the same as the digit keys'.
    Card(
        onClick,
        modifier.size(72.dp),
        enabled,
        MaterialTheme.shapes.medium,
        CardDefaults.cardColors(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onPrimary,
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f),
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
        ),
        border = CardDefaults.outlinedCardBorder(false),
        content = NumberKeyboardContent.backspaceContent,
    )
}

/**
 * Stored in an object, so every backspace key reuses one lambda instance instead of building new
 * content.
 */
object NumberKeyboardContent {
    /** The backspace key's content: a back arrow centred in the card. */
    val backspaceContent: @Composable ColumnScope.() -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // With no tint, the icon takes the card's content colour, so unlike the digits it dims
            // when disabled. The auto-mirrored arrow flips in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Backspace")
        }
    }
}
