package app.url

/** Decides whether an incoming URL is a deep link the app handles (app.deeplink.DeepLinkValidator). */
interface UrlValidator {
    fun isDeepLinkValid(url: String): Boolean
}
