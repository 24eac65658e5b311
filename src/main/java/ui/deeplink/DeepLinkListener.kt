/*
 * Watches the router's state and hands pending deep links to a listener while the lifecycle is at
 * least started.
 */
package ui.deeplink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.link.DeepLink
import routing.DeepLinkRouter
import org.koin.compose.koinInject

@Composable
fun DeepLinkListener(
    router: DeepLinkRouter = koinInject(),
    listener: (DeepLink) -> Unit,
) {
    val state by router.state.collectAsStateWithLifecycle()

    // Reruns whenever state changes; a null from consumePendingLink means nothing is delivered.
    LaunchedEffect(state) {
        router.consumePendingLink()?.let { deepLink -> listener(deepLink) }
    }
}
