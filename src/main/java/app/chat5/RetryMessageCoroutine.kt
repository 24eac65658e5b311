/*
 * Asks the chat processor to retry the message by its id.
 */
package app.chat5

import chat.message.ChatMessage

internal suspend fun ChatViewModel.retryMessage(message: ChatMessage) {
    chatProcessor.retryMessage(message.messageId)
}
