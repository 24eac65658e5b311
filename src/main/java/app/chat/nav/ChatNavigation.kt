package app.chat.nav

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import app.priledex.ChatEvent
import app.priledex.ChatViewModel
import chat.route.ChatRoute
import chat.screen.ChatScreenRoute
import deeplink.DeepLinkConfig
import org.koin.compose.viewmodel.koinViewModel

/**
 * Registers the chat destination in a [NavGraphBuilder], also reachable by the `/chat` deep link.
 *
 * @param navigator The [NavController] used to navigate back from the chat screen.
 */
fun NavGraphBuilder.chatGraph(navigator: NavController) {
    composable<ChatRoute>(
        deepLinks = listOf(navDeepLink { uriPattern = "${DeepLinkConfig.mainHost}/chat" }),
    ) {
        // Resolved inside the destination, so the instance is scoped to this back stack entry.
        val viewModel: ChatViewModel = koinViewModel()
        // Keyed on Unit, so Load is sent once each time this destination enters composition,
        // not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.onChatEvent(
                ChatEvent.Load
            )
        }

        // The same instance that received Load is passed to the screen.
        ChatScreenRoute(
            onNavigateBack  = { navigator.popBackStack() },
            viewModel = viewModel
        )
    }
}
