/*
 * Turns incoming URLs into navigation routes published on a state flow. handleUrl does its work in
 * a coroutine, so emission happens after the call returns. consumePendingLink then takes and
 * clears the current value, so each link is handed out once.
 */
package deeplink

import app.config.AppConfig
import storage.KAuthSessionRepository
import co.touchlab.kermit.Logger
import datastore.AppDataStore
import app.link.DeepLink
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import routing.DeepLinkRouter
import app.url.UrlMapper
import app.url.UrlValidator

class DeepLinkHandler(
    private val appDataStore: AppDataStore,
    private val authSessionRepository: KAuthSessionRepository,
    private val deepLinkMapper: UrlMapper,
    private val deepLinkFilter: UrlValidator,
) : DeepLinkRouter {
    private val scope = MainScope()
    var stateFlow = MutableStateFlow<DeepLink?>(null)

    override val state: MutableStateFlow<DeepLink?>
        get() = stateFlow

    override fun handleUrl(url: String) {
        Logger.d("Deep link triggered $url", tag = "DeepLink")

        scope.launch {
            // Invalid URLs are dropped silently: nothing is saved or emitted.
            if (!deepLinkFilter.isDeepLinkValid(url)) return@launch

            appDataStore.save("group.sunfinance.URL", url)

            val route = deepLinkMapper.mapLink(url)

            // The presence of a refresh token alone counts as signed in here.
            if (authSessionRepository.getBearerTokens().hasRefreshToken()) {
                stateFlow.emit(DeepLink(route))
            } else {
                Logger.d("Pending deep link $route", tag = "DeepLink")

                // Not signed in: keep the link for later and send the user to the auth screen
                appDataStore.save("group.sunfinance.PENDING_DEEP_LINK", route)
                stateFlow.emit(DeepLink(AppConfig.api.version + "/auth"))
            }
        }
    }

    override fun consumePendingLink(): DeepLink? {
        while (true) {
            val value = stateFlow.value
            // The compare-and-set loop clears the value only if no other emission replaced it in
            // the meantime; a null value returns null.
            if (stateFlow.compareAndSet(value, null)) return value
        }
    }
}
