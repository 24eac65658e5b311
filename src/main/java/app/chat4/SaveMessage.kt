/*
 * Stores one message through SaveMessageAction while holding messagesHolder's lock.
 */
package app.chat4

import app.chat.holder.SaveMessageAction
import app.chat.model.Message

suspend fun ChatProcessor.saveMessage(message: Message) {
    messagesHolder.withLock(SaveMessageAction(messagesHolder, message))
}
