/*
 * Holds a message with ActionButtonDefault buttons; toString labels it OnQuickButtonsTemplate.
 */
package app.message.content

data class QuickButtonsTemplate(
    val message: String,
    val buttons: List<ActionButtonDefault>
) {
    override fun toString(): String = "OnQuickButtonsTemplate(message=$message, buttons=$buttons)"
}
