package app.chat4

import app.chat.model.Message

suspend fun ChatProcessor.chatHistoryPersister(message: Message) {
    messagesHolder.saveMessage(message)
}
