/*
 * A ChatItem holding a timestamp, author data and a flag for showing date and time.
 */
package chat.message

data class SectionHeader(
    override val key: String,
    val timestampMillis: Long,
    val authorData: AuthorData,
    val showDateTime: Boolean
) : ChatItem()
