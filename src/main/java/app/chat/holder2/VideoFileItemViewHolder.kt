package app.chat.holder2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.chat5.MessageItemClickListener
import app.chat5.VideoClickListener
import binding.VideoMessageBinding

/**
 * As a data class, equals and hashCode compare context, binding and both listeners, not holder
 * identity.
 */
internal data class VideoFileItemViewHolder(
    val context: Context,
    val binding: VideoMessageBinding,
    val onPlayVideoButtonClick: VideoClickListener,
    val onRetryButtonClick: MessageItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private val colors = lazy(VideoColorsProvider)
    private val dimensions = lazy(VideoDimensionsProvider)
}
