/*
 * Forwards text, click handler and modifier unchanged to PrimaryButton.
 */
package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.PrimaryButton

@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = PrimaryButton(text, onClick, modifier)
