/*
 * Holds composable lambdas as object fields, so callers get the same instances each time they use
 * them as default slot contents.
 */
package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ui.component.DefaultButton
import app.ui.component.DefaultIndicator
import app.ui.text.AppDetails

// Shared composable contents used as defaults by the default screen layout.
internal object DefaultScreenContent {
    /**
     * Renders nothing, for slots that should stay empty.
     */
    val emptyTopContent: @Composable () -> Unit = {
    }

    val emptyBottomContent: @Composable () -> Unit = {
    }

    /**
     * Fills all available space and centers the app details within it.
     */
    val centeredContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            AppDetails()
        }
    }

    val buttonContent: @Composable () -> Unit = {
        DefaultButton()
    }

    val indicatorContent: @Composable () -> Unit = {
        DefaultIndicator()
    }
}
