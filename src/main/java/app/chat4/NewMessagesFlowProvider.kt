/*
 * Returns the result of subscribeToNewMessagesUseCase with no added mapping.
 */
package app.chat4

suspend fun ChatProcessor.newMessagesFlowProvider() = subscribeToNewMessagesUseCase()
