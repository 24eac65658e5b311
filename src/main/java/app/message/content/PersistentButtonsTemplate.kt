/*
 * Holds a message with its action buttons; toString labels it OnPersistentButtonsTemplate.
 */
package app.message.content

data class PersistentButtonsTemplate(
    val message: String,
    val buttons: List<ActionButton>
) {
    override fun toString(): String = "OnPersistentButtonsTemplate(message=$message, buttons=$buttons)"
}
