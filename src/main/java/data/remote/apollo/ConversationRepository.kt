package data.remote.apollo

import app.chat.dispatchers.DispatchersProvider
import app.chat.model.ConversationItem
import app.chat.model.Message
import app.chat.model.MimeType
import app.chat.model.TextMessage
import app.conversation.graphql.ActiveMutation
import app.conversation.graphql.InactiveMutation
import app.conversation.graphql.MetadataMutation
import app.conversation.graphql.NewMessageSubscription
import app.conversation.graphql.SendReferralMutation
import app.conversation.graphql.SendTextMutation
import app.conversation.graphql.UpdateMessagePreviewMutation
import app.graphql.type.CustomParamInput
import auth.AuthenticatedApolloProvider
import com.apollographql.apollo.api.Optional
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import mapper.ApolloObjectsMapper
import request.ApolloRequestFactory
import upload.FileUploader

/**
 * The chat's conversation calls on the authenticated client; conversationId is the session's
 * (AuthSession.sessionId). The one-call classes beside it are the bodies of the longer ones.
 */
class ConversationRepository(
    private val authenticatedApolloProvider: AuthenticatedApolloProvider,
    val apolloRequestFactory: ApolloRequestFactory,
    val apolloObjectsMapper: ApolloObjectsMapper,
    val fileUploader: FileUploader,
    val dispatchersProvider: DispatchersProvider,
) {
    fun obtainClient() = authenticatedApolloProvider.getApolloClient()

    /** The page of messages before [timestamp] (0: the newest), newest first. */
    suspend fun getMessagesPage(conversationId: String, timestamp: Long, userId: String) = GetMessagesPage(this, conversationId, timestamp, userId)()

    /** Marks the operator's messages up to [timestamp] delivered. */
    suspend fun markDelivered(conversationId: String, timestamp: Long) { MarkDelivered(this, conversationId, timestamp)() }

    /** Marks the operator's messages up to [timestamp] read. */
    suspend fun markRead(conversationId: String, timestamp: Long) { MarkRead(this, conversationId, timestamp)() }

    suspend fun sendButtonReply(conversationId: String, buttonId: String, userId: String) = SendButtonReply(this, conversationId, buttonId, userId)()

    suspend fun setFcmToken(conversationId: String, fcmToken: String) { SetFcmToken(this, conversationId, fcmToken)() }

    suspend fun uploadFileMessage(conversationId: String, instanceId: String, file: File, mimeType: MimeType, title: String, userId: String) =
        UploadFileMessage(this, conversationId, instanceId, file, mimeType, title, userId)()

    /** Sends a text; the answer is the message as the server stored it. */
    suspend fun sendText(conversationId: String, text: String, userId: String) =
        apolloObjectsMapper.toMessage(obtainClient().awaitMutationData(SendTextMutation(conversationId, text)).sendText.message, userId) as TextMessage

    /** Sends a referral (the configuration's conversationInitReferral, a deep link's code). */
    suspend fun sendReferral(conversationId: String, referralId: String) {
        obtainClient().awaitMutationData(SendReferralMutation(conversationId, referralId))
    }

    /** Sends the user's metadata; fields left null are not sent. */
    suspend fun sendMetadata(conversationId: String, item: ConversationItem) {
        val params = item.extraParams?.map { (key, value) -> CustomParamInput(key.toString(), value.toString()) }
        obtainClient().awaitMutationData(with(item) {
            MetadataMutation(conversationId, Optional.presentIfNotNull(firstName), Optional.presentIfNotNull(lastName), Optional.presentIfNotNull(name),
                Optional.presentIfNotNull(locale), Optional.presentIfNotNull(timeZone), Optional.presentIfNotNull(phoneNumber),
                Optional.presentIfNotNull(email), Optional.presentIfNotNull(params))
        })
    }

    suspend fun setUserStatus(active: Boolean, conversationId: String) {
        if (active) obtainClient().awaitMutationData(ActiveMutation(conversationId, Optional.Absent))
        else obtainClient().awaitMutationData(InactiveMutation(conversationId))
    }

    /** Shows the operator what the user is typing. */
    suspend fun updateMessagePreview(conversationId: String, text: String) {
        obtainClient().awaitMutationData(UpdateMessagePreviewMutation(conversationId, text))
    }

    /** The conversation's new messages, the user's own included, over the websocket. */
    fun subscribeToNewMessages(conversationId: String, userId: String): Flow<Message> =
        obtainClient().subscription(NewMessageSubscription(conversationId)).toFlow()
            .mapNotNull { apolloObjectsMapper.toMessage(it.dataOrThrow().newMessage.message, userId) }
}
