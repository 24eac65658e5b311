package t7

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun SystemAppearance(isDark: Boolean) {
    val view = LocalView.current

    // This reruns only when isDark changes. view.context must be an Activity, or the cast throws.
    LaunchedEffect(isDark) {
        (view.context as Activity).window.let { window ->
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = isDark
            insetsController.isAppearanceLightNavigationBars = isDark
        }
    }
}
