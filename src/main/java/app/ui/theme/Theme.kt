/*
 * Gives the app's dimensions two names and wraps outlined button theming.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import t7.OutlinedButtonTheme

typealias Dimens = app.theme.Dimens
typealias AppSpacing = app.theme.Dimens

@Composable
fun appOutlinedButtonColors() = OutlinedButtonTheme()
