package app.notifications

/** The push data key that carries the deep link URL. */
object DeepLinkKey {
    fun asStringId(): String = "deepLink"
}
