/*
 * Sends the typed text as a text message through the chat processor.
 */
package app.chat5

internal suspend fun ChatViewModel.sendText(text: String) {
    chatProcessor.sendTextMessage(text)
}
