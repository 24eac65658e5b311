/*
 * Forwards spacer and top-bar calls to app.ui.common under other names. Spacer, SpacerMedium and
 * MediumSpacer all give the same 16dp gap.
 */
package app.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.TopBar

// The UI kit's spacers and top bars under the names the screens import them by (app.ui.common has
// the real ones).
@Composable
fun Spacer(modifier: Modifier = Modifier) = app.ui.common.MediumSpacer(modifier)

/**
 * The 8dp gap.
 */
@Composable
fun SpacerSmall(modifier: Modifier = Modifier) = app.ui.common.SmallSpacer(modifier)

@Composable
fun SpacerMedium(modifier: Modifier = Modifier) = app.ui.common.MediumSpacer(modifier)

@Composable
fun MediumSpacer(modifier: Modifier = Modifier) = app.ui.common.MediumSpacer(modifier)

/**
 * The 32dp gap.
 */
@Composable
fun LargeSpacer(modifier: Modifier = Modifier) = app.ui.common.LargeSpacer(modifier)

/**
 * Wraps the title string in Text, so the default title gives an empty Text. A null onBack is
 * passed through to TopBar.
 */
@Composable
fun textBackTopBar(onBack: (() -> Unit)? = null, title: String = "", isLoading: Boolean = false, actions: @Composable RowScope.() -> Unit = {}) =
    TopBar(onBack, isLoading = isLoading, title = { Text(title) }, actions = actions)

/**
 * Takes the title as a composable and leaves isLoading at TopBar's default.
 */
@Composable
fun TopBarWithActions(title: @Composable () -> Unit, actions: @Composable RowScope.() -> Unit = {}, onBack: (() -> Unit)? = null) =
    TopBar(onBack, title = title, actions = actions)
