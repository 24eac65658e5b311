package app.chat4

import app.chat.holder.SaveMessageAction
import app.chat.model.Message

suspend fun ChatProcessor.chatHistoryPersister(message: Message) {
    messagesHolder.withLock(SaveMessageAction(messagesHolder, message))
}
