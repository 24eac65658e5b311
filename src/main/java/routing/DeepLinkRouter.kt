package routing

/** Follows a deep link URL (deeplink/DeepLinkHandler). */
interface DeepLinkRouter {
    fun handleUrl(url: String)
}
