package deeplink

/** The host the app's deep links start with. */
object DeepLinkConfig {
    val mainHost: String get() = DeepLinks.baseUri()
}
