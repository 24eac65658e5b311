/*
 * Caption and URL pair whose toString prints under the OnActionButtonUrl1 label.
 */
package app.message.content

data class ActionButtonUrl1(
    val caption: String,
    val url: String,
) {
    override fun toString(): String = "OnActionButtonUrl1(caption=$caption, url=$url)"
}
