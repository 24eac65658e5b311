/*
 * Wraps Material 3 buttons into the app's variants, each with small-shape corners and colours from
 * theme functions. PrimaryButton and SecondaryButton differ only in their colours. Both go through
 * AppButton, which hands the label to ButtonContent so a spinner can be placed in front of it.
 * CircleIconButton sizes its own spinner from the button's size.
 */
package ui.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import t7.DefaultButtonTheme
import t7.OutlinedButtonTheme
import t7.SecondaryButtonTheme
import ui.component.ButtonProgressIndicator

// The app's buttons: full width, 48 dp high, with a spinner beside the label while loading (and not
// clickable then).

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, isLoading: Boolean = false, enabled: Boolean = true) =
    AppButton(text, onClick, modifier, isLoading, enabled, DefaultButtonTheme())

@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, isLoading: Boolean = false, enabled: Boolean = true) =
    AppButton(text, onClick, modifier, isLoading, enabled, SecondaryButtonTheme())

/**
 * A lowercase alias with no loading or enabled options, so it is always enabled.
 */
@Composable
fun primaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = PrimaryButton(text, onClick, modifier)

/**
 * This does not go through AppButton, so it has no loading state, and its border is always built
 * as enabled.
 */
@Composable
fun outlinedPrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(
        onClick, modifier.fillMaxWidth().heightIn(min = 48.dp), shape = MaterialTheme.shapes.small,
        colors = OutlinedButtonTheme(), border = ButtonDefaults.outlinedButtonBorder(enabled = true),
    ) { Text(text) }
}

/** A round icon button; while loading it shows the spinner instead of the icon and is not clickable. */
@Composable
fun CircleIconButton(icon: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier, isLoading: Boolean = false, size: Dp = 40.dp) {
    // The spinner's size comes from the button's size: 32 dp gives 32 × 0.6 = 19.2, which toInt
    // truncates to 19 dp.
    FilledIconButton(onClick, modifier.size(size), enabled = !isLoading, shape = CircleShape) {
        if (isLoading) ButtonProgressIndicator(size = (size.value * 0.6f).toInt()) else Icon(icon, contentDescription = null)
    }
}

@Composable
private fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier, isLoading: Boolean, enabled: Boolean, colors: ButtonColors) {
    // A loading button is disabled even when enabled is true, so onClick is not delivered while
    // loading.
    Button(
        onClick, modifier.fillMaxWidth().heightIn(min = 48.dp), enabled = enabled && !isLoading,
        shape = MaterialTheme.shapes.small, colors = colors,
    ) { ButtonContent(text, isLoading) }
}

@Composable
private fun RowScope.ButtonContent(text: String, isLoading: Boolean) {
    // Each button passes the same stored lambda, and it animates in and out as isLoading changes.
    AnimatedVisibility(isLoading, content = ButtonLoadingContent.animatedVisibilityContent)
    // The 8 dp gap exists only while loading, so an idle label is not offset.
    if (isLoading) Spacer(Modifier.width(8.dp))
    Text(text)
}
