/*
 * Forwards text, click handler and modifier unchanged to PrimaryButton.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.PrimaryButton

@Composable
fun defaultButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = PrimaryButton(text, onClick, modifier)
