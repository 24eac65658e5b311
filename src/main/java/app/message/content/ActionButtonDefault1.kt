/*
 * Holds a button's caption and buttonId; toString labels it OnActionButtonDefault1.
 */
package app.message.content

data class ActionButtonDefault1(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault1(caption=$caption, buttonId=$buttonId)"
}
