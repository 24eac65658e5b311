/*
 * Holds a video message's context, binding, play callback and retry callback. Its colors and
 * dimensions are resolved lazily on first access.
 */
package app.chat.holder2

import chat.message.ChatMessage
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import binding.VideoMessageBinding

/**
 * As a data class, its equality compares all four constructor values.
 */
internal data class VideoFileItemViewHolder(
    val context: Context,
    val binding: VideoMessageBinding,
    val onPlayVideoButtonClick: (ChatMessage, String) -> Unit,
    val onRetryButtonClick: (ChatMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val colorsProvider = lazy(VideoColorsProvider)
    val messageViewHelper = lazy(VideoDimensionsProvider)
}
