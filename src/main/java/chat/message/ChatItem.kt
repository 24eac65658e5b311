/*
 * Models for the chat list. ChatItem rows carry a key, and ChatMessage adds an id, a timestamp and
 * an author. Sealed types and enums describe authors, media ratios, grouping, delivery status,
 * file kinds and download states. VideoFileItem is the one concrete message type here.
 */
package chat.message

import app.chat.model.ContentUri

/**
 * A row of the chat list; key identifies it across list updates.
 */
sealed class ChatItem {
    /**
     * Rows with equal keys count as the same row across updates, so keys must be unique within a
     * list.
     */
    abstract val key: String
}

/**
 * Sealed, so every message kind sits alongside ChatItem and can be matched exhaustively.
 */
sealed class ChatMessage : ChatItem() {
    abstract val messageId: String
    abstract val timestampMillis: Long
    abstract val author: Author
}

sealed class Author

object CustomerAuthor : Author()

/**
 * A name with an optional url, or no data at all.
 */
sealed class AuthorData

data class AuthorDataNamed(val name: String, val url: String?) : AuthorData()

object AuthorDataNone : AuthorData()

sealed class ChatMedia {
    abstract val url: String
}

sealed class MediaRatio

object Ratio11 : MediaRatio()

object Ratio191 : MediaRatio()

/**
 * Holds width and height exactly as given.
 */
data class CustomRatio(val width: Int, val height: Int) : MediaRatio()

enum class GroupPosition { ONLY_ONE, FIRST, MIDDLE, LAST }

enum class MessageStatus { UPLOADING, ERROR, DELIVERED, READ }

enum class FileIconType { PDF, IMAGE, VIDEO, GIF, AUDIO, UNKNOWN }

enum class FileDownloadStatus { TO_DOWNLOAD, DOWNLOADING, DOWNLOAD_COMPLETED, NONE }

/**
 * Values mostly pair a horizontal position with a vertical one. MIDDLE and LAST name only a single
 * position.
 */
enum class CarouselElementGroupPosition {
    HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE, HORIZONTAL_FIRST_VERTICAL_ONLY_ONE, HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE,
    HORIZONTAL_LAST_VERTICAL_ONLY_ONE, HORIZONTAL_ONLY_ONE_VERTICAL_FIRST, HORIZONTAL_FIRST_VERTICAL_FIRST,
    HORIZONTAL_MIDDLE_VERTICAL_FIRST, HORIZONTAL_LAST_VERTICAL_FIRST, MIDDLE, LAST
}

/**
 * fileId is required. messageStatus, fileName, fileUrl and contentUri may each be null.
 */
data class VideoFileItem(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val fileId: String,
    val fileName: String?,
    val fileUrl: String?,
    val contentUri: ContentUri?
) : ChatMessage()
