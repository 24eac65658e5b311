/*
 * A ChatMedia holding only a url. It never equals an Image with the same url.
 */
package chat.message

data class Video(
    override val url: String
) : ChatMedia()
