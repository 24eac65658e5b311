/*
 * Binds an image chat message, preferring a local content URI, then a remote file URL, and hiding
 * the image when neither is set. Both visible cases apply the same crop, loading tint and
 * author-specific background colour from the lazily resolved colours provider. They differ in what
 * they load and in which click handler they attach. Taps reach onImageClick with the message and
 * its file URL. Equality and hashing use the context, the binding and both callbacks.
 */
package app.chat.holder2

import chat.message.ChatMessage
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.setVisibleOrInvisible
import binding.ImageMessageBinding
import chat.message.ImageFile

class ImageFileViewHolder(
    val context: Context,
    val binding: ImageMessageBinding,
    private val onImageClick: (ChatMessage, String) -> Unit,
    val onRetryButtonClick: (ChatMessage) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val colorsProvider = lazy(ImageFileColorsProvider)
    internal val messageViewHelper = lazy(ImageFileDimensionsProvider)

    fun bind(messageItem: ImageFile) {

        when {
            // A content URI takes precedence even when fileUrl is also set.
            messageItem.contentUri != null -> {
                with(binding.image) {
                    loadImage(messageItem.contentUri)
                    setScaleType(ImageView.ScaleType.CENTER_CROP)
                    setLoadingViewColorTint(colorsProvider.value.loadingTint(messageItem.author))
                    setBackgroundColor(colorsProvider.value.backgroundColor(messageItem.author))
                    // Uses onFileClicked because this branch does not guarantee a fileUrl; a tap
                    // with no URL does nothing.
                    setOnClickListener { onFileClicked(messageItem) }
                    setVisibleOrInvisible(true)
                }
            }

            // This branch is reached only when contentUri is null, so the image comes from the
            // remote URL.
            messageItem.fileUrl != null -> {
                val fileUrl = messageItem.fileUrl
                with(binding.image) {
                    loadImageUrl(fileUrl)
                    setScaleType(ImageView.ScaleType.CENTER_CROP)
                    setLoadingViewColorTint(colorsProvider.value.loadingTint(messageItem.author))
                    setBackgroundColor(colorsProvider.value.backgroundColor(messageItem.author))
                    // fileUrl is non-null in this branch, and onImageClicked relies on that.
                    setOnClickListener { onImageClicked(messageItem) }
                    setVisibleOrInvisible(true)
                }
            }

            else -> {
                with(binding.image) {
                    // Clears the previously shown image and click handler so a recycled row does
                    // not keep stale content, then hides the view.
                    binding.imageView.setImageResource(android.R.color.transparent)
                    setOnClickListener(null)
                    setVisibleOrInvisible(false)
                }
            }
        }

    }

    private fun onImageClicked(messageItem: ImageFile) {
        onImageClick.invoke(messageItem, messageItem.fileUrl!!)
    }

    private fun onFileClicked(messageItem: ImageFile) {
        messageItem.fileUrl?.let {
            onImageClick.invoke(messageItem, it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageFileViewHolder) return false

        if (context != other.context) return false
        if (binding != other.binding) return false
        if (onImageClick != other.onImageClick) return false
        if (onRetryButtonClick != other.onRetryButtonClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + binding.hashCode()
        result = 31 * result + onImageClick.hashCode()
        result = 31 * result + onRetryButtonClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageFileItemViewHolder(" +
            "context=$context, " +
            "binding=$binding, " +
            "onImageClick=$onImageClick, " +
            "onRetryButtonClick=$onRetryButtonClick)"
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
