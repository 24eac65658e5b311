/*
 * Runs the chat data layer against one StubServer shared by the whole class: anonymous and JWT
 * sign-in through AuthManager, decoding of each MessagesQuery payload kind, history paging, the
 * new-message subscription, and sending replies, files and receipts. The fields are built in
 * dependency order. A ConfigurationDataSource aimed at the server's chat host feeds both the
 * unauthenticated provider behind AuthApolloRepository and the authenticated provider behind
 * ConversationRepository. Every authenticated request asks the sessions manager for its token.
 * Message counts and kinds asserted below depend on the history the server seeds for a new
 * conversation.
 */
package data.remote.apollo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.chat.dispatchers.DispatchersProvider
import app.chat.model.BasicAuth
import app.chat.model.Announcement
import app.chat.model.FileType
import app.chat.model.MessageAuthor
import app.chat.model.MimeType
import app.chat.model.TextMessage
import app.network.ApolloNetworkState
import java.io.File
import app.chat.model.Message
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import upload.FileUploaderImpl
import app.chat.model.Configuration
import app.chat.model.InstanceAuth
import app.chat.model.TokenAuth
import app.conversation.graphql.MessagesQuery
import app.graphql.type.AspectRatio
import app.graphql.type.MessageStatus
import app.graphql.type.Visibility
import auth.AuthManager
import auth.AuthenticatedApolloProvider
import auth.NotAuthenticatedApolloProvider
import chatapi.ChatEndpoints
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import local.ConfigurationDataSource
import mapper.ApolloObjectsMapper
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import request.ApolloRequestFactory
import storage.CredentialStore
import stub.server.StubServer

/** Chat sign-in, the Message fragment's decoding and the conversation calls, against the stand-in chat server (one for the class). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDataTest {
    companion object {
        /**
         * Initialized with the test class, so one server serves every test. Trust is installed
         * before any client built by the instance fields connects to it.
         */
        val server: StubServer = StubServer.start(0, 0).also { it.trustInThisJvm() }

        /**
         * Stops the shared server only after the last test of the class has run.
         */
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for each test, so every test starts from BasicAuth. The
     * TokenAuth that jwtSignIn sets affects only that test's managers.
     */
    private val config = ConfigurationDataSource().apply { setConfiguration(Configuration("stub-instance", "START", BasicAuth, server.chatHost, false)) }
    /**
     * Used by AuthManager to sign up or sign in before a chat token exists, so it carries no
     * Authorization header.
     */
    private val authRepository = AuthApolloRepository(NotAuthenticatedApolloProvider(OkHttpClient(), config, ChatEndpoints()),
        ApolloRequestFactory(), ApolloObjectsMapper(), DispatchersProvider())
    /**
     * Credentials persist through CredentialStore on the application context, so a second
     * AuthManager finds what the first one stored.
     */
    private val credentials = CredentialsRepository(CredentialStore(context))

    /**
     * A new manager on each call, so a test can check what a fresh manager recovers from the
     * stored credentials alone, without any session held in memory.
     */
    private fun authManager() = AuthManager(ConfigurationRepository(config), credentials, authRepository)

    // Built as the SDK container builds it: the chat token on every request and on the websocket upgrade.
    private val sessions = authManager()
    /**
     * The token is read on every request by blocking the OkHttp thread until sessions.loadSession
     * returns, so the first request of a test may wait for a sign-up.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${runBlocking { sessions.loadSession().token }}").build()) }
        .build()
    /**
     * Passing the same client for both arguments gives both the interceptor above.
     */
    private val apolloProvider = AuthenticatedApolloProvider(client, client, config, ChatEndpoints())
    /**
     * The uploader shares the authenticated client, so file uploads carry the same bearer token as
     * the GraphQL calls.
     */
    private val repository = ConversationRepository(apolloProvider, ApolloRequestFactory(), ApolloObjectsMapper(),
        FileUploaderImpl(client, config, ChatEndpoints()), DispatchersProvider())

    /**
     * Sign-up, then sign-in, then logout. A second manager keeps the user id but gets a new token.
     * After logout the stored credentials are gone, so the next load creates a different anonymous
     * user.
     */
    @Test
    fun anonymousSignUpThenSignInWithTheStoredCredentials() = runBlocking {
        val first = authManager().loadSession()
        assertTrue(first.token.startsWith("ct-"))
        assertEquals(first.userId, first.sessionId) // an anonymous user's own conversation
        val again = authManager().loadSession() // a new manager signs in with the stored credentials
        assertEquals(first.userId, again.userId)
        assertNotEquals(first.token, again.token)
        // The InstanceAuth names the same instance as the configuration, so it targets the
        // credentials stored for this test.
        authManager().logout(InstanceAuth("stub-instance"))
        assertNotEquals(first.userId, authManager().loadSession().userId)
    }

    /**
     * A JWT minted by the server signs into the conversation it names. With a malformed token,
     * loadSession must throw; runCatching turns the throw into a failed Result instead of failing
     * the test.
     */
    @Test
    fun jwtSignIn() = runBlocking {
        val jwt = server.makeJwt("jwt-user", "jwt-conversation")
        config.setConfiguration(Configuration("stub-instance", "START", TokenAuth("jwt-user", "jwt-conversation", jwt), server.chatHost, false))
        val session = authManager().loadSession()
        assertEquals("jwt-conversation", session.sessionId)
        assertTrue(session.token.startsWith("ct-"))
        config.setConfiguration(Configuration("stub-instance", "START", TokenAuth("jwt-user", "jwt-conversation", "not-a-jwt"), server.chatHost, false))
        assertTrue(runCatching { authManager().loadSession() }.isFailure)
    }

    /**
     * The seed history supplies Text, Announcement, two files and the image, video, carousel,
     * persistent and quick-button templates; the seven pushed payloads add the other kinds.
     * associateBy keeps only the last message of each typename, so the files are read with
     * mapNotNull over all messages instead.
     */
    @Test
    fun historyDecodesEachPayloadKind() = runBlocking {
        val conversationId = sessions.loadSession().sessionId
        // Uses the Apollo client directly, so the assertions see the generated fragment types
        // rather than the mapped chat models.
        val apollo = repository.obtainClient()
        apollo.awaitQueryData(MessagesQuery(conversationId, 0)) // opens the conversation with the seed history
        listOf("""{"__typename":"TypingOn","placeholder":true}""", """{"__typename":"Location","latitude":31.9,"longitude":35.9}""",
            """{"__typename":"CallButtonTemplate","message":"Call?","caption":"Call","phoneNumber":"+1"}""",
            """{"__typename":"UrlButtonTemplate","message":"Read","caption":"Open","url":"https://x"}""",
            """{"__typename":"AudioTemplate","url":"https://a"}""", """{"__typename":"LocationTemplate","message":"Where?"}""",
            """{"__typename":"Button","buttonId":"qb-yes"}""")
            .forEach { server.pushOperatorMessage(conversationId, Json.parseToJsonElement(it).jsonObject) }

        // Offset 0 again, after the pushes. This assumes the 9 seed messages plus the 7 pushed
        // ones fit in the first page.
        val messages = apollo.awaitQueryData(MessagesQuery(conversationId, 0)).messages.edges.map { it.node.message }
        val byKind = messages.associateBy { it.payload.typename }
        assertEquals("Lina", byKind.getValue("Text").author.metadata.firstName)
        assertEquals(MessageStatus.SENT, byKind.getValue("Text").status)
        assertEquals("Hello! I am Lina, your loan assistant.", byKind.getValue("Text").payload.text?.value)
        assertEquals(Visibility.PERMANENT, byKind.getValue("Announcement").payload.announcement?.visibility)
        val files = messages.mapNotNull { it.payload.file }
        // Fully qualified because the FileType imported above is the mapped model's enum, not the
        // GraphQL one.
        assertEquals(listOf(app.graphql.type.FileType.PDF, app.graphql.type.FileType.IMAGE), files.map { it.fileType })
        assertEquals(320, files[1].dimensions?.width)
        assertEquals("img-nice", byKind.getValue("ImageTemplate").payload.imageTemplate?.buttons?.single()?.onActionButtonDefault?.buttonId)
        // The !! operators throw if the template or its URL button is absent, and that fails the
        // test.
        assertTrue(byKind.getValue("VideoTemplate").payload.videoTemplate!!.buttons.single().onActionButtonUrl!!.url.endsWith("/howto.mp4"))
        val carousel = byKind.getValue("CarouselTemplate").payload.carouselTemplate!!
        assertEquals(AspectRatio.HORIZONTAL, carousel.ratio)
        assertEquals("+962600000000", carousel.elements[1].buttons[1].onActionButtonCall?.phoneNumber)
        val persistent = byKind.getValue("PersistentButtonsTemplate").payload.persistentButtonsTemplate!!.buttons
        // __typename gives each button's concrete type. Only the matching on... accessor is
        // non-null, which the next line checks for the URL button.
        assertEquals(listOf("ActionButtonDefault", "ActionButtonUrl", "ActionButtonCall"), persistent.map { it.__typename })
        assertNotEquals(null, persistent[1].onActionButtonUrl)
        assertEquals(listOf("qb-yes", "qb-no"), byKind.getValue("QuickButtonsTemplate").payload.quickButtonsTemplate?.buttons?.map { it.buttonId })
        assertEquals(true, byKind.getValue("TypingOn").payload.typingOn?.placeholder)
        // A delta of 0.0 demands that the decoded double equal 35.9 exactly.
        assertEquals(35.9, byKind.getValue("Location").payload.location!!.longitude, 0.0)
        assertEquals("+1", byKind.getValue("CallButtonTemplate").payload.callButtonTemplate?.phoneNumber)
        assertEquals("https://x", byKind.getValue("UrlButtonTemplate").payload.urlButtonTemplate?.url)
        assertEquals("https://a", byKind.getValue("AudioTemplate").payload.audioTemplate?.url)
        assertEquals("Where?", byKind.getValue("LocationTemplate").payload.locationTemplate?.message)
        assertEquals("qb-yes", byKind.getValue("Button").payload.button?.buttonId)
    }

    /**
     * Pages hold 30 messages, newest first. The 34 messages come back as 30 and then 4, and the
     * last page returns a null offset to mark the end.
     */
    @Test
    fun historyPagesFollowTheNextCursor() = runBlocking {
        val session = sessions.loadSession()
        repeat(25) { server.pushOperatorText(session.sessionId, "note $it") } // 9 seed messages + 25
        val first = repository.getMessagesPage(session.sessionId, 0, session.userId)
        assertEquals(30, first.messages.size)
        assertEquals("note 24", (first.messages.first() as TextMessage).text) // newest first
        // The first page's offset is the cursor for the next page. The !! fails the test if the
        // first page already reported the end.
        val second = repository.getMessagesPage(session.sessionId, first.offset!!, session.userId)
        assertEquals(4, second.messages.size)
        assertEquals(null, second.offset)
        assertTrue(second.messages.last() is Announcement) // the oldest
    }

    /**
     * Subscribes, proves the subscription is live with operator messages, then sends a text. The
     * test expects the same Message back on the subscription.
     */
    @Test
    fun sentTextArrivesOnTheSubscription() = runBlocking {
        val session = sessions.loadSession()
        val connected = ApolloNetworkState(apolloProvider).state
        // UNLIMITED capacity means send inside collect never suspends, so the subscription never
        // waits on the test.
        val received = Channel<Message>(Channel.UNLIMITED)
        // Launched in the runBlocking scope. runBlocking cannot return while this collection runs,
        // hence the cancel at the end.
        val subscription = launch { repository.subscribeToNewMessages(session.sessionId, session.userId).collect { received.send(it) } }
        // Bounds both the wait for a connected websocket and the probing loop, so a subscription
        // that never registers fails after 10 seconds instead of hanging.
        withTimeout(10_000) {
            connected.first { it } // the websocket carries a subscription
            // The server may register it a little later: the operator writes until one arrives.
            while (received.tryReceive().isFailure) { server.pushOperatorText(session.sessionId, "Are you there?"); delay(200) }
        }
        val sent = repository.sendText(session.sessionId, "When is my next payment?", session.userId)
        assertEquals(MessageAuthor, sent.author)
        // Operator probes still queued in the channel are skipped by filtering on MessageAuthor.
        assertEquals(sent, withTimeout(10_000) { received.receiveAsFlow().first { it.author == MessageAuthor } })
        // Ends the collection so runBlocking can complete.
        subscription.cancel()
    }

    /**
     * Button reply, file upload and receipts, all on the signed-in user's conversation.
     */
    @Test
    fun buttonReplyFileAndReceipts() = runBlocking {
        val session = sessions.loadSession()
        // As in historyDecodesEachPayloadKind, the first page fetch opens the conversation with
        // its seed history before anything is sent.
        repository.getMessagesPage(session.sessionId, 0, session.userId)
        assertEquals("qb-yes", repository.sendButtonReply(session.sessionId, "qb-yes", session.userId).buttonId)
        // A small temporary text file, uploaded with the plain-text MIME type so the returned
        // message maps to FileType.TEXT_PLAIN.
        val file = File.createTempFile("note", ".txt").apply { writeText("hello") }
        val sentFile = repository.uploadFileMessage(session.sessionId, "stub-instance", file, MimeType.TEXT_PLAIN, "note.txt", session.userId)
        assertEquals(FileType.TEXT_PLAIN, sentFile.fileType)
        // The returned URL must end in /files/ followed by the id of the uploaded file.
        assertTrue(sentFile.fileUrl!!.endsWith("/files/" + sentFile.fileId))

        // Pages are newest first, so this is the timestamp of the latest message. The receipts
        // below are sent up to it.
        val newest = repository.getMessagesPage(session.sessionId, 0, session.userId).messages.first().timestampMillis
        // The operator's messages up to the newest one seen (its replies may come later).
        val operatorStatuses = { server.conversationMessages(session.sessionId)
            .filter { it["author"]!!.jsonObject["userId"]!!.jsonPrimitive.content != session.userId && it["time"]!!.jsonPrimitive.long <= newest }
            .map { it["status"]!!.jsonPrimitive.content }.toSet() }
        // After markDelivered up to newest, the set must hold exactly one status, so no operator
        // message at or before newest may keep another status.
        repository.markDelivered(session.sessionId, newest)
        assertEquals(setOf("DELIVERED"), operatorStatuses())
        // Read follows delivered. The same messages must now all be READ.
        repository.markRead(session.sessionId, newest)
        assertEquals(setOf("READ"), operatorStatuses())
    }
}
