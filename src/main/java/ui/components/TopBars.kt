/*
 * Forwards onAction and isLoading to TopBar, with loading off by default.
 */
package ui.components

import androidx.compose.runtime.Composable
import app.ui.common.TopBar

@Composable
fun textBackTopBar(onAction: () -> Unit, isLoading: Boolean = false) = TopBar(onAction, isLoading = isLoading)
