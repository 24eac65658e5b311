/*
 * Holds a location template's message; toString labels it OnLocationTemplate.
 */
package app.message.content

data class LocationTemplate(
    val message: String
) {
    override fun toString(): String = "OnLocationTemplate(message=$message)"
}
