/*
 * Holds a single text value; toString labels it OnText.
 */
package app.message.content

data class Text(
    val value: String
) {
    override fun toString(): String = "OnText(value=$value)"
}
