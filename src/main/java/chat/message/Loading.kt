/*
 * A ChatItem carrying only a key, so equality is by key.
 */
package chat.message

data class Loading(
    override val key: String
) : ChatItem()
