package t7

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun SystemAppearance(isLightTheme: Boolean) {
    val view = LocalView.current

    // This reruns only when isLightTheme changes. view.context must be an Activity, or the cast throws.
    LaunchedEffect(isLightTheme) {
        (view.context as Activity).window.let { window ->
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = isLightTheme
            insetsController.isAppearanceLightNavigationBars = isLightTheme
        }
    }
}
