/*
 * Builds the app's two-level navigation. An outer host starts at client sign-in and holds
 * verification, chat, upgrade, the unauthorized FAQ and the main screen. Inside the main screen,
 * an inner host sits under a bottom bar. Sign-in callbacks, auth events and deep links all feed a
 * few shared lambdas, which either reset the outer back stack or push a destination. Deep links
 * that are not for auth or chat are parked in a pending route string, which the main screen opens
 * on its own inner controller once it is composed.
 */
package app.navigation

import account.nav.accountGraph
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavUri
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.client.clientAuthGraph
import app.chat.nav.chatGraph
import app.ui.dialog.LogoutDialog
import app.upgrade.screen.appUpgradeGraph
import app.upgrade2.AppUpgrade
import app.update.AppUpdateEvent
import app.events.LogoutEvent
import app.events.NavigateHomeEvent
import auth.event.VerificationRequired
import auth.verification.VerificationRoute
import auth.verification.verificationGraph
import bottomnav.NavigationItem
import bottomnav.bottomNavigationBar
import bottomnav.buildNavOptions
import bottomnav.navigateToTab
import chat.route.ChatRoute
import co.touchlab.kermit.Logger
import faq.nav.addFaqGraphUnauthorized
import faq.nav.faqGraph
import faq.route.FaqGraphRoute
import faq.route.FaqGraphUnauthorizedRoute
import home.route.HomeRoute
import main.effects.MainEffects
import notifications.nav.notificationsGraph
import bottomnav.BottomNavItem
import ui.banner.StatusBanner
import ui.deeplink.DeepLinkListener

/**
 * Owns the outer controller and the pending route. The sign-in callbacks and the deep link
 * listener write to that state, and MainNav is recomposed with it.
 */
@Composable
fun AppNavigation(modifier: Modifier = Modifier) {
    val navController = rememberNavController()
    // Holds a route for the inner host until the main screen opens it. Logout and verification
    // reset it to null, so a parked route is not opened again when the main screen is next
    // composed.
    var pendingRoute by remember { mutableStateOf<String?>(null) }

    val logout: () -> Unit = {
        pendingRoute = null
        navController.navigate(ClientAuthRoute) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
            launchSingleTop = true
            restoreState = false
        }
    }

    // The sign-in's forwarder and the main screen's collector may both pass on one event: a single
    // top keeps it to one upgrade destination.
    val upgrade: (AppUpgrade) -> Unit = { navController.navigate(it) { launchSingleTop = true } }

    // Handles events from the sign-in and verification graphs. Any event type not listed here is
    // ignored.
    val onAuthEvent: (Any) -> Unit = { event ->
        when (event) {
            is LogoutEvent -> logout()
            is AppUpdateEvent -> upgrade(AppUpgrade(event.force))
            is VerificationRequired -> {
                pendingRoute = null
                // An initial check clears the stack like logout does. A later check is pushed on
                // top, so Back returns to the screen that required it.
                if (event.isInitial) {
                    // Initial verification replaces the whole back stack
                    navController.navigate(VerificationRoute(event.isInitial)) {
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                        launchSingleTop = true
                        restoreState = false
                    }
                } else {
                    navController.navigate(VerificationRoute(event.isInitial))
                }
            }
            is NavigateHomeEvent -> {
                navController.navigate(MainRoute) {
                    launchSingleTop = true
                }
            }
        }
    }

    DeepLinkListener { deepLink ->
        Logger.d("Deep link listener: $deepLink", tag = "DeepLink")
        // The auth test runs first, so a route containing both words, such as "auth/chat", ends in
        // logout. Any other route only sets the pending value and does not move the outer host
        // itself.
        if (deepLink.route.contains("auth")) {
            logout()
        } else if (deepLink.route.contains("chat")) {
            navController.navigate(ChatRoute)
        } else {
            pendingRoute = deepLink.route
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        NavHost(navController = navController, startDestination = ClientAuthRoute) {
            clientAuthGraph(
                {
                    navController.navigate(MainRoute)
                },
                { route ->
                    if (route.contains("chat")) {
                        navController.navigate(ChatRoute)
                    } else {
                        pendingRoute = route
                        navController.navigate(MainRoute)
                    }
                },
                {
                    navController.navigate(FaqGraphUnauthorizedRoute)
                },
                onAuthEvent
            )

            // FAQ graph for unauthorized users
            addFaqGraphUnauthorized(navController) {
                navController.navigate(ChatRoute)
            }

            verificationGraph(onAuthEvent)
            chatGraph(navController)
            appUpgradeGraph(navController)
            composable<MainRoute> {
                MainNav(
                    navigateToChat = { navController.navigate(ChatRoute) },
                    pendingRoute = pendingRoute,
                    logout = logout,
                    onUpgrade = upgrade,
                )
            }
        }
        // Drawn after the host in the same Box, so it sits above every screen.
        StatusBanner(Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Main screen with its own controller, separate from the outer one, so its tabs keep their own
 * back stack. It calls outward for chat, logout and upgrades.
 */
@Composable
fun MainNav(
    navigateToChat: () -> Unit,
    modifier: Modifier = Modifier,
    pendingRoute: String? = null,
    logout: () -> Unit,
    onUpgrade: (AppUpgrade) -> Unit = {},
) {
    val navController = rememberNavController()

    // Remembered so the same lists are passed to the bottom bar on every recomposition.
    val bottomNavigationItems = remember {
        listOf<NavigationItem>(
            BottomNavItem.CHATS,
            BottomNavItem.FAVORITES,
            BottomNavItem.NEWSLETTER,
        )
    }

    val moreSections = remember {
        listOf<NavigationItem>(
            BottomNavItem.SETTINGS,
            BottomNavItem.FAQ,
        )
    }

    MainEffects(onUpgrade)

    // Handle pending navigation from deep links
    LaunchedEffect(pendingRoute) {
        if (pendingRoute != null) {
            navController.navigate(NavUri(pendingRoute), buildNavOptions(navController))
        }
    }

    Scaffold(
        modifier = modifier,
        bottomBar = {
            bottomNavigationBar(
                navController,
                bottomNavigationItems,
                moreSections = moreSections
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding)
        ) {
            NavHost(
                navController = navController,
                startDestination = HomeRoute,
                modifier = Modifier.fillMaxSize()
            ) {
                notificationsGraph(navController)
                accountGraph(navController)
                faqGraph(navigateToChat)
                // Dismissing pops only the dialog off the inner stack. Confirming runs the outer
                // logout, which clears the outer stack and removes this whole main screen with it.
                composable<LogoutRoute> {
                    LogoutDialog(
                        { navController.popBackStack() },
                        { logout() }
                    )
                }
            }
        }
    }
}
