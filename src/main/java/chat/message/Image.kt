/*
 * A ChatMedia holding only a url. Equality compares that url.
 */
package chat.message

data class Image(
    override val url: String
) : ChatMedia()
