/*
 * Defines the main screen's navigation entries and draws a Material3 bottom bar for them. Each
 * item pairs a route object with an icon and an optional label. An item is marked selected when
 * any destination in the current entry's hierarchy has its route's class. Tab switches go through
 * navigateToTab, so each tab keeps one copy and its saved state. When more sections are given, an
 * extra item opens a dropdown listing them. Picking logout there navigates without tab options,
 * while the others switch like tabs.
 */
package bottomnav

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import app.navigation.LogoutRoute
import app.resources.Res
import app.resources.contactUs
import app.resources.logout
import app.resources.more
import app.resources.notifications_title
import app.resources.pay
import app.ui.icons.AppIcons
import app.ui.icons.IconSet
import app.ui.icons.home
import app.ui.icons.logout
import app.ui.icons.money
import app.ui.icons.notificationIcon
import app.ui.icons.phoneIcon
import faq.route.FaqGraphRoute
import home.route.HomeRoute
import home.route.PaymentRoute
import notifications.route.NotificationsRoute
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import ui.notification.NotificationIconWithBadge

/** A bottom-bar entry: its route, icon and label (none for the home tab, which has no label string). */
interface NavigationItem {
    /**
     * Selection compares this object's class, so two items whose routes share a class would both
     * show as selected.
     */
    val route: Any
    val icon: ImageVector
    /**
     * With a null label, a tab shows no text and a menu entry shows an empty string.
     */
    val label: StringResource?
}

/** The main screen's tabs (the first three) and its "more" sections (the last two). */
enum class BottomNavItem(override val route: Any, private val image: () -> ImageVector, override val label: StringResource?) : NavigationItem {
    /**
     * CHATS has a null label, so its tab shows only the icon.
     */
    CHATS(HomeRoute, { IconSet.home }, null),
    FAVORITES(PaymentRoute, { IconSet.money }, Res.string.pay),
    NEWSLETTER(NotificationsRoute, { AppIcons.notificationIcon }, Res.string.notifications_title),
    SETTINGS(LogoutRoute, { IconSet.logout }, Res.string.logout),
    FAQ(FaqGraphRoute, { AppIcons.phoneIcon }, Res.string.contactUs);

    /**
     * Calls the stored lambda anew on each access.
     */
    override val icon: ImageVector get() = image()
}

/** Tab switch: back to the start tab's entry (state saved), one copy of the tab, its state restored. */
fun buildNavOptions(navController: NavController): NavOptions = navOptions {
    // Entries above the start destination are popped, with their state saved for when that tab
    // comes back.
    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
    // Reselecting the current tab does not add a second copy.
    launchSingleTop = true
    // Returning to a tab brings back the entries saved when it was left.
    restoreState = true
}

/**
 * For example, going from Payment to Notifications leaves the stack as start then Notifications.
 * Returning to Payment restores its saved entries.
 */
fun NavController.navigateToTab(route: Any) = navigate(route, buildNavOptions(this))

@Composable
fun bottomNavigationBar(
    navController: NavController,
    items: List<NavigationItem>,
    moreSections: List<NavigationItem> = emptyList(),
) {
    // Recomposes on each navigation, so the selected tab follows the back stack.
    val entry by navController.currentBackStackEntryAsState()
    // The dropdown's open state survives recomposition but resets when the bar leaves composition.
    var moreOpen by remember { mutableStateOf(false) }
    NavigationBar {
        // Items are drawn in list order.
        items.forEach { item ->
            NavigationBarItem(
                selected = entry?.destination?.hierarchy?.any { it.hasRoute(item.route::class) } == true,
                onClick = { navController.navigateToTab(item.route) },
                // The notifications tab carries the unread count.
                icon = { if (item.route == NotificationsRoute) NotificationIconWithBadge() else Icon(item.icon, contentDescription = null) },
                label = item.label?.let { { Text(stringResource(it)) } },
            )
        }
        // With no sections, no "more" item is drawn at all.
        if (moreSections.isNotEmpty()) {
            // Passing selected = false means the more item never shows as selected, even while one
            // of its sections is open.
            NavigationBarItem(
                selected = false,
                onClick = { moreOpen = true },
                icon = {
                    Box {
                        // The Box anchors the dropdown to this icon, so the menu opens beside it.
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                        // Tapping outside or pressing back closes the menu.
                        DropdownMenu(expanded = moreOpen, onDismissRequest = { moreOpen = false }) {
                            // Each choice closes the menu before navigating.
                            moreSections.forEach { item ->
                                DropdownMenuItem(
                                    text = { Text(item.label?.let { stringResource(it) }.orEmpty()) },
                                    leadingIcon = { Icon(item.icon, contentDescription = null) },
                                    onClick = {
                                        moreOpen = false
                                        // The logout dialog goes on top of the current tab.
                                        if (item.route == LogoutRoute) navController.navigate(item.route) else navController.navigateToTab(item.route)
                                    },
                                )
                            }
                        }
                    }
                },
                label = { Text(stringResource(Res.string.more)) },
            )
        }
    }
}
