package root

import androidx.compose.runtime.Composable
import app.navigation.AppNavigation
import t7.AppTheme

/** The activity's root content: the app theme around the navigation. */
object RootConfig {
    fun create(): @Composable () -> Unit = { AppTheme { AppNavigation() } }
}
