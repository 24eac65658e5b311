/*
 * Holds a message, a button caption and its url; toString labels it OnUrlButtonTemplate.
 */
package app.message.content

data class UrlButtonTemplate(
    val message: String,
    val caption: String,
    val url: String
) {
    override fun toString(): String = "OnUrlButtonTemplate(message=$message, caption=$caption, url=$url)"
}
