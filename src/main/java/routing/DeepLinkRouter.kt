package routing

import app.link.DeepLink
import kotlinx.coroutines.flow.StateFlow

/** Follows a deep link URL (deeplink/DeepLinkHandler). */
interface DeepLinkRouter {
    val state: StateFlow<DeepLink?>
    fun handleUrl(url: String)
    fun consumePendingLink(): DeepLink?
}
