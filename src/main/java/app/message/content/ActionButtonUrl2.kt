/*
 * Holds a button caption and its URL; toString uses the OnActionButtonUrl2 label.
 */
package app.message.content

data class ActionButtonUrl2(
    val caption: String,
    val url: String,
) {
    override fun toString(): String = "OnActionButtonUrl2(caption=$caption, url=$url)"
}
