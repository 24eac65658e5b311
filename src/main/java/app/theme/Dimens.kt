package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import t7.OutlinedButtonTheme

// The app's one set of spacing and sizes; the other names callers use (app.ui.theme.Dimens,
// app.ui.theme.AppSpacing, ui.theme.Dimens, theme.Dimens, theme.Spacing, t7.Spacing) point here.
object Dimens {
    val tiny = 4.dp
    val spacing = 8.dp
    val small = spacing
    val rowSpacing = spacing
    val itemSpacing = spacing
    val verticalPadding = spacing
    val iconPadding = spacing
    val ITEM = spacing
    val base = 16.dp
    val dimension_16 = base
    val defaultSpacing = base
    val defaultPadding = base
    val screenPadding = base
    val horizontalPadding = base
    val bottomSpacing = base
    val SECTION = base
    val DEFAULT = base
    val logoBottomPadding = 24.dp
    val large = 32.dp
}

@Composable
fun dismissButtonColors() = OutlinedButtonTheme()
