/*
 * Converts the app's chat author model into the chat widget's author type.
 */
package app.chat5

import app.chat.model.Author
import app.chat.model.MessageAuthor
import app.chat.model.OtherAuthor
import chat.message.CustomerAuthor
import chat.message.OtherUser
import chat.message.Author as WidgetAuthor

/**
 * The when has no else branch, so it must cover every Author subtype. MessageAuthor maps to
 * CustomerAuthor, and an OtherAuthor maps to an OtherUser built from its id, names and avatar URL.
 */
fun Author.toWidgetState(): WidgetAuthor {
    return when (this) {
        MessageAuthor -> CustomerAuthor
        is OtherAuthor -> {
            OtherUser(
                id, firstName, lastName, avatarUrl
            )
        }
    }
}
