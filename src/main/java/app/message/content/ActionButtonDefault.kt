/*
 * Holds a button's caption and buttonId; toString labels it OnActionButtonDefault.
 */
package app.message.content

data class ActionButtonDefault(
    val caption: String,
    val buttonId: String
) {
    override fun toString(): String = "OnActionButtonDefault(caption=$caption, buttonId=$buttonId)"
}
