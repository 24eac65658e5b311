/*
 * Holds an image url, optional dimensions and action buttons; toString labels it OnImageTemplate.
 */
package app.message.content

data class ImageTemplate(
    val url: String,
    val dimensions: Dimensions?,
    val buttons: List<ActionButton>
) {
    override fun toString(): String = "OnImageTemplate(url=$url, dimensions=$dimensions, buttons=$buttons)"
}
