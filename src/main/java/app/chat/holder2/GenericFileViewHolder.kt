/*
 * Binds a generic-file chat row and builds its loading spinner. bind uses the download status to
 * decide whether tapping the bubble hands the file to the open-or-download callback.
 * createLoadingProgressBar picks a customer or default colour from the lazily resolved colour
 * scheme and asks the message view helper to build the ProgressBar. Equality and hashing compare
 * the context, the binding and both callbacks, not the bound item.
 */
package app.chat.holder2

import chat.message.ChatMessage
import android.content.Context
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import binding.MessageBinding
import chat.message.CustomerAuthor
import chat.message.FileDownloadStatus
import chat.message.GenericFile

class GenericFileViewHolder(
    val context: Context,
    val binding: MessageBinding,
    val onRetryButtonClick: (ChatMessage) -> Unit,
    private val onOpenOrDownloadGenericFileButtonClick: (GenericFile) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    internal val messageViewHelper = lazy { GenericFileDimensionsProvider() }
    val colorsProvider = lazy { GenericFileColorsProvider() }
    val stringsProvider = lazy { GenericFileStringsProvider() }

    /**
     * Only CustomerAuthor gets customerColor; every other author falls back to defaultColor.
     */
    fun createLoadingProgressBar(messageItem: GenericFile): ProgressBar = with(messageViewHelper.value) {
        val colorProvider = colorsProvider.value
        val color = when (messageItem.author) {
            CustomerAuthor -> colorProvider.colorScheme().customerColor
            else -> colorProvider.colorScheme().defaultColor
        }
        createProgressBar(context, color)
    }

    fun bind(messageItem: GenericFile) {
        val bubble = binding.messageBubbleView
        when (messageItem.fileDownloadStatus) {
            // The bubble is clickable only when there is a file to open or a download to start;
            // one callback serves both cases.
            FileDownloadStatus.TO_DOWNLOAD, FileDownloadStatus.DOWNLOAD_COMPLETED -> {
                binding.messageBubbleView.setOnClickListener { onButtonClicked(messageItem) }
            }

            // Clearing the listener matters on recycled holders, which could otherwise keep a
            // click handler from a previously bound file.
            FileDownloadStatus.DOWNLOADING, FileDownloadStatus.NONE -> {
                bubble.setOnClickListener(null)
            }
        }
    }

    private fun onButtonClicked(messageItem: GenericFile) {
        onOpenOrDownloadGenericFileButtonClick.invoke(messageItem)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericFileViewHolder) return false

        if (context != other.context) return false
        if (binding != other.binding) return false
        if (onRetryButtonClick != other.onRetryButtonClick) return false
        if (onOpenOrDownloadGenericFileButtonClick != other.onOpenOrDownloadGenericFileButtonClick) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, using the usual 31 multiplier, so equal
     * holders hash equally.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + binding.hashCode()
        result = 31 * result + onRetryButtonClick.hashCode()
        result = 31 * result + onOpenOrDownloadGenericFileButtonClick.hashCode()
        return result
    }


    override fun toString(): String {
        return "GenericFileItemViewHolder(" +
            "context=$context, " +
            "binding=$binding, " +
            "onRetryButtonClick=$onRetryButtonClick, " +
            "onOpenOrDownloadGenericFileButtonClick=$onOpenOrDownloadGenericFileButtonClick)"
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
