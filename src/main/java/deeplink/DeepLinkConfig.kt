package deeplink

import app.config.AppConfig

/** The host part of the app's deep links; the manifest's VIEW filter names the same https host. */
object DeepLinkConfig {
    val mainHost: String get() = AppConfig.api.version
}
