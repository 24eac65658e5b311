package app.chathandler

import app.chatclient.ChatClient
import app.messaging.PushTopic
import app.messaging.MessagingCallbacks

/** The chat's push handler: a new push token goes to the chat backend too; messages are left to the default handler. */
class ChatMessagingCallbacks(private val chatClient: ChatClient) : MessagingCallbacks {
    override val topics: List<PushTopic> get() = listOf(PushTopic.DEFAULT)

    override fun onNewToken(token: String) = chatClient.enableNotifications(token)
}
