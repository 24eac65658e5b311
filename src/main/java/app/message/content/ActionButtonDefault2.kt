/*
 * Holds a button's caption and buttonId; toString labels it OnActionButtonDefault2.
 */
package app.message.content

data class ActionButtonDefault2(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault2(caption=$caption, buttonId=$buttonId)"
}
