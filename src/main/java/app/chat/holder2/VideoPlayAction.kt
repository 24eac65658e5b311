/*
 * Invoking it sends the bound item and its fileUrl to the holder's play callback. A null fileUrl
 * throws NullPointerException.
 */
package app.chat.holder2

import chat.message.VideoFileItem

internal class VideoPlayAction(
    private val holder: VideoFileItemViewHolder,
    private val item: VideoFileItem
) : () -> Unit {

    override fun invoke() {
        holder.onPlayVideoButtonClick(item, item.fileUrl!!)
    }
}
