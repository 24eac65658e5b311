/*
 * Wraps SecondaryButton with the common try-again string as its label, handing it onRetryClick and
 * the modifier unchanged.
 */
package s8

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.CommonStrings
import app.resources.tryAgain
import org.jetbrains.compose.resources.stringResource
import ui.button.SecondaryButton

@Composable
fun RetryButton(onRetryClick: () -> Unit, modifier: Modifier = Modifier) =
    SecondaryButton(stringResource(CommonStrings.tryAgain), onRetryClick, modifier)
