/*
 * Holds one shared loading-indicator lambda, a 32-size progress indicator with 2.5 dp stroke, for
 * use as animated-visibility content.
 */
package ui.button

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ui.component.ButtonProgressIndicator

/** 按钮组合的单例 Lambda */
object ButtonLoadingContent {
    var animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            ButtonProgressIndicator(size = 32, strokeWidth = 2.5.dp)
        }
        /**
         * Only code inside the object can reassign it; callers can only read it.
         */
        private set
}
