package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.LargeSpacer
import app.ui.common.MediumSpacer
import app.ui.common.TopBar

// The UI kit's spacers and the sign-in top bar under the names the screens import them by.
@Composable
fun SpacerMedium(modifier: Modifier = Modifier) = MediumSpacer(modifier)

@Composable
fun SpacerLarge(modifier: Modifier = Modifier) = LargeSpacer(modifier)

/** The sign-in steps' top bar: back arrow and how far through the steps the user is. */
@Composable
fun AuthTopBar(onNavigationClick: () -> Unit, progress: Float, modifier: Modifier = Modifier) =
    TopBar(onNavigationClick, modifier, progress = progress)
