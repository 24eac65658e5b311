package app.url

/** Turns an incoming deep-link URL into the route the app opens (app.deeplink.DeepLinkMapper). */
interface UrlMapper {
    fun mapLink(url: String): String
}
