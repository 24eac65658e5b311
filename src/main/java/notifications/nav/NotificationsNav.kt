/*
 * Registers the notification list and detail destinations in a Compose navigation graph, with a
 * deep link into the list. When a destination sits in a nested graph, both screens take
 * NotificationViewModel from the parent graph's back stack entry, so they can share its state. The
 * list loads all notifications when it enters composition. The detail screen loads the
 * notification whose id it reads from its typed route.
 */
package notifications.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import app.notification.detail.NotificationDetailScreenRoute
import app.notification2.NotificationsEvent
import app.notification2.NotificationViewModel
import deeplink.DeepLinks
import notifications.route.NotificationDetailRoute
import notifications.route.NotificationsRoute
import notifications.screen.NotificationsScreenRoute
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.notificationsGraph(
  navigator: NavHostController
) {
  composable<NotificationsRoute>(
    deepLinks = listOf(navDeepLink { notificationsDeepLink() })
  ) {
    notificationsScreen(navigator, it)
  }
  composable<NotificationDetailRoute> { detailScreen(navigator, it) }
}

private fun NavDeepLinkDslBuilder.notificationsDeepLink() {
  // The deep link matches the base URI from DeepLinks followed by /notifications.
  uriPattern = "${DeepLinks.baseUri()}/notifications"
}

@Composable
private fun notificationsScreen(navigator: NavController, entry: NavBackStackEntry) {
  // The view model is shared through the parent graph's back stack entry when there is one
  val parentRoute = entry.destination.parent?.route
  val viewModel = if (parentRoute == null) koinViewModel<NotificationViewModel>() else {
    // Keying remember on entry avoids a back stack lookup on every recomposition.
    // getBackStackEntry throws if the parent route is not on the back stack.
    val parentEntry = remember(entry) { navigator.getBackStackEntry(parentRoute) }
    koinViewModel<NotificationViewModel>(viewModelStoreOwner = parentEntry)
  }
  // With the Unit key, the load runs once each time the screen enters composition, not on
  // recomposition.
  LaunchedEffect(Unit) { viewModel.onTriggerEvent(NotificationsEvent.GetNotifications) }
  NotificationsScreenRoute(
    viewModel = viewModel,
    navigateToDetail = { navigator.navigateToNotification(it) },
  )
}

private fun NavController.navigateToNotification(id: Long) {
  // The id travels inside the typed route, and detailScreen reads it back with toRoute.
  navigate(NotificationDetailRoute(id))
}

@Composable
private fun detailScreen(navigator: NavController, entry: NavBackStackEntry) {
  val parentRoute = entry.destination.parent?.route
  val viewModel = if (parentRoute == null) koinViewModel<NotificationViewModel>() else {
    val parentEntry = remember(entry) { navigator.getBackStackEntry(parentRoute) }
    koinViewModel<NotificationViewModel>(viewModelStoreOwner = parentEntry)
  }
  val id = entry.toRoute<NotificationDetailRoute>().id
  // Keyed on id, so a new id triggers a new load, for example when the same entry is reused for
  // another notification.
  LaunchedEffect(id) { viewModel.onTriggerEvent(NotificationsEvent.GetNotification(id)) }
  // popUp removes the detail entry from the back stack.
  NotificationDetailScreenRoute(viewModel = viewModel, popUp = { navigator.popBackStack() })
}
