/*
 * Holds a button's caption and buttonId; toString labels it OnActionButtonDefault3.
 */
package app.message.content

data class ActionButtonDefault3(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault3(caption=$caption, buttonId=$buttonId)"
}
