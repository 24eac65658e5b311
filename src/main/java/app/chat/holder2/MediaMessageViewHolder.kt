/*
 * Binds a media template into a card that shows either an image or a video thumbnail, chosen by
 * the template's media type. Each bind first hides both views. A local helper for the matching
 * type then wires its click callback, applies the item's media ratio against the bubble layout and
 * shows that one view. Colors come from the SDK dependencies and are read lazily on first use.
 */
package app.chat.holder2

import chat.message.ChatMessage
import app.chat.model.ActionButtonModel
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.log.SdkFacade
import app.chat5.applyMediaRatio
import app.ui.setVisibleOrGone
import binding.VideoCardBinding
import chat.message.Image
import chat.message.MediaTemplate
import chat.message.Video

internal class MediaMessageViewHolder(
    val binding: VideoCardBinding,
    val onPlayVideoButtonClick: (ChatMessage, String) -> Unit,
    val onImageClick: (ChatMessage, String) -> Unit,
    val onActionButtonClick: (ChatMessage, ActionButtonModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The lookup runs on the first image bind and is then reused by every later bind of this
     * holder.
     */
    val colorsProvider = lazy { SdkFacade.dependencies.colorsProvider.value }
    val messageViewHelper = lazy { SdkFacade.dependencies.messageViewHelper.value }

    fun bind(item: MediaTemplate) {
        // Both views are hidden first because a recycled holder keeps the visibility left by its
        // previous item.
        binding.imageWithLoadingView.setVisibleOrGone(false)
        binding.videoThumbnailView.setVisibleOrGone(false)
        fun bindImage(item: MediaTemplate, imageMediaType: Image) {
            binding.imageWithLoadingView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            binding.imageWithLoadingView.setOnClickListener { onImageClick(item, imageMediaType.url) }
            binding.imageWithLoadingView.setBackgroundColor(colorsProvider.value.backgroundColor(item.author))
            binding.imageWithLoadingView.setLoadingViewColorTint(colorsProvider.value.loadingTint(item.author))
            binding.imageWithLoadingView.applyMediaRatio(item.mediaRatio, binding.bubbleContentConstraintLayout)
            binding.imageWithLoadingView.loadImageUrl(imageMediaType.url)
            binding.imageWithLoadingView.setVisibleOrGone(true)
        }

        fun bindVideo(item: MediaTemplate, videoMediaType: Video) {
            binding.videoThumbnailView.onPlayVideoAction = { onPlayVideoButtonClick(item, videoMediaType.url) }
            binding.videoThumbnailView.applyMediaRatio(item.mediaRatio, binding.bubbleContentConstraintLayout)
            binding.videoThumbnailView.setVisibleOrGone(true)
        }

        // If the media type matches neither branch, both views stay hidden.
        when (val mediaType = item.mediaType) {
            is Image -> bindImage(item, mediaType)
            is Video -> bindVideo(item, mediaType)
        }
    }
}
