package app.screen

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A thin line between a card's parts. */
@Composable
fun Separator(modifier: Modifier = Modifier) = HorizontalDivider(modifier)
