/*
 * Holds a carousel's aspect ratio and its cards; toString labels it OnCarouselTemplate.
 */
package app.message.content

import app.graphql.type.AspectRatio

data class CarouselTemplate(
    val ratio: AspectRatio,
    val elements: List<Element>
) {
    override fun toString(): String = "OnCarouselTemplate(ratio=$ratio, elements=$elements)"
}
