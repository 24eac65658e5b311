/*
 * Draws a circular spinner, sized in whole dp, that takes its colour from the surrounding content
 * colour.
 */
package ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The loading spinner the buttons show, in their content colour. */
@Composable
fun ButtonProgressIndicator(modifier: Modifier = Modifier, size: Int = 24, strokeWidth: Dp = 2.dp) {
    // An enclosing Button sets LocalContentColor, so the spinner matches the label's colour.
    CircularProgressIndicator(modifier.size(size.dp), color = LocalContentColor.current, strokeWidth = strokeWidth)
}
