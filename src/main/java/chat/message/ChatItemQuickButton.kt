/*
 * An id and caption pair that does not extend ChatItem.
 */
package chat.message

data class ChatItemQuickButton(
    val id: String,
    val caption: String
)
