/*
 * Caption plus URL value type, printed by toString as OnActionButtonUrl3.
 */
package app.message.content

data class ActionButtonUrl3(
    val caption: String,
    val url: String,
) {
    override fun toString(): String = "OnActionButtonUrl3(caption=$caption, url=$url)"
}
