/*
 * Holds one titled item with optional subtitle and image, plus buttons.
 */
package app.message.content

data class Element(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ActionButton>,
)
