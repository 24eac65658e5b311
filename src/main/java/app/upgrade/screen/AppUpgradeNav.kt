package app.upgrade.screen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.activity.compose.BackHandler
import app.ui.dialog.AppUpdateDialog
import app.upgrade2.AppUpgrade

fun NavGraphBuilder.appUpgradeGraph(navigator: NavController) {
    composable<AppUpgrade> { backStackEntry ->
        if (backStackEntry.toRoute<AppUpgrade>().force) {
            // Forced upgrades use the full screen, which has no dismiss callback; Back does not leave it.
            BackHandler {}
            appUpgradeScreen()
        } else {
            // Optional upgrades can be dismissed, and dismissing pops this destination off the
            // back stack.
            AppUpdateDialog(
                onDismiss = {
                    navigator.popBackStack()
                }
            )
        }
    }
}
