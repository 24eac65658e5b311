/*
 * Video URL with its action buttons; toString uses the OnVideoTemplate label.
 */
package app.message.content

data class VideoTemplate(val url: String, val buttons: List<ActionButton>) {
    override fun toString(): String = "OnVideoTemplate(url=$url, buttons=$buttons)"
}
