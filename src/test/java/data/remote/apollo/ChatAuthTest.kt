package data.remote.apollo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.chat.dispatchers.DispatchersProvider
import app.chat.model.BasicAuth
import app.chat.model.Configuration
import app.chat.model.InstanceAuth
import app.chat.model.TokenAuth
import app.conversation.graphql.MessagesQuery
import app.graphql.type.AspectRatio
import app.graphql.type.FileType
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
import okhttp3.Interceptor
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

/** Chat sign-in and the Message fragment's decoding, against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatAuthTest {
    companion object {
        val server: StubServer = StubServer.start(0, 0).also { it.trustInThisJvm() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val config = ConfigurationDataSource().apply { setConfiguration(Configuration("stub-instance", "START", BasicAuth, server.chatHost, false)) }
    private val authRepository = AuthApolloRepository(NotAuthenticatedApolloProvider(OkHttpClient(), config, ChatEndpoints()),
        ApolloRequestFactory(), ApolloObjectsMapper(), DispatchersProvider())
    private val credentials = CredentialsRepository(CredentialStore(context))

    private fun authManager() = AuthManager(ConfigurationRepository(config), credentials, authRepository)

    @Test
    fun anonymousSignUpThenSignInWithTheStoredCredentials() = runBlocking {
        val first = authManager().loadSession()
        assertTrue(first.token.startsWith("ct-"))
        assertEquals(first.userId, first.sessionId) // an anonymous user's own conversation
        val again = authManager().loadSession() // a new manager signs in with the stored credentials
        assertEquals(first.userId, again.userId)
        assertNotEquals(first.token, again.token)
        authManager().logout(InstanceAuth("stub-instance"))
        assertNotEquals(first.userId, authManager().loadSession().userId)
    }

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

    @Test
    fun historyDecodesEachPayloadKind() = runBlocking {
        val session = authManager().loadSession()
        val token = session.token
        val conversationId = session.sessionId
        val bearer = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        val client = OkHttpClient.Builder().addInterceptor(bearer).build()
        val apollo = AuthenticatedApolloProvider(client, client, config, ChatEndpoints()).getApolloClient()
        apollo.awaitQueryData(MessagesQuery(conversationId, 0)) // opens the conversation with the seed history
        listOf("""{"__typename":"TypingOn","placeholder":true}""", """{"__typename":"Location","latitude":31.9,"longitude":35.9}""",
            """{"__typename":"CallButtonTemplate","message":"Call?","caption":"Call","phoneNumber":"+1"}""",
            """{"__typename":"UrlButtonTemplate","message":"Read","caption":"Open","url":"https://x"}""",
            """{"__typename":"AudioTemplate","url":"https://a"}""", """{"__typename":"LocationTemplate","message":"Where?"}""",
            """{"__typename":"Button","buttonId":"qb-yes"}""")
            .forEach { server.pushOperatorMessage(conversationId, Json.parseToJsonElement(it).jsonObject) }

        val messages = apollo.awaitQueryData(MessagesQuery(conversationId, 0)).messages.edges.map { it.node.message }
        val byKind = messages.associateBy { it.payload.typename }
        assertEquals("Lina", byKind.getValue("Text").author.metadata.firstName)
        assertEquals(MessageStatus.SENT, byKind.getValue("Text").status)
        assertEquals("Hello! I am Lina, your loan assistant.", byKind.getValue("Text").payload.text?.value)
        assertEquals(Visibility.PERMANENT, byKind.getValue("Announcement").payload.announcement?.visibility)
        val files = messages.mapNotNull { it.payload.file }
        assertEquals(listOf(FileType.PDF, FileType.IMAGE), files.map { it.fileType })
        assertEquals(320, files[1].dimensions?.width)
        assertEquals("img-nice", byKind.getValue("ImageTemplate").payload.imageTemplate?.buttons?.single()?.onActionButtonDefault?.buttonId)
        assertTrue(byKind.getValue("VideoTemplate").payload.videoTemplate!!.buttons.single().onActionButtonUrl!!.url.endsWith("/howto.mp4"))
        val carousel = byKind.getValue("CarouselTemplate").payload.carouselTemplate!!
        assertEquals(AspectRatio.HORIZONTAL, carousel.ratio)
        assertEquals("+962600000000", carousel.elements[1].buttons[1].onActionButtonCall?.phoneNumber)
        val persistent = byKind.getValue("PersistentButtonsTemplate").payload.persistentButtonsTemplate!!.buttons
        assertEquals(listOf("ActionButtonDefault", "ActionButtonUrl", "ActionButtonCall"), persistent.map { it.__typename })
        assertNotEquals(null, persistent[1].onActionButtonUrl)
        assertEquals(listOf("qb-yes", "qb-no"), byKind.getValue("QuickButtonsTemplate").payload.quickButtonsTemplate?.buttons?.map { it.buttonId })
        assertEquals(true, byKind.getValue("TypingOn").payload.typingOn?.placeholder)
        assertEquals(35.9, byKind.getValue("Location").payload.location!!.longitude, 0.0)
        assertEquals("+1", byKind.getValue("CallButtonTemplate").payload.callButtonTemplate?.phoneNumber)
        assertEquals("https://x", byKind.getValue("UrlButtonTemplate").payload.urlButtonTemplate?.url)
        assertEquals("https://a", byKind.getValue("AudioTemplate").payload.audioTemplate?.url)
        assertEquals("Where?", byKind.getValue("LocationTemplate").payload.locationTemplate?.message)
        assertEquals("qb-yes", byKind.getValue("Button").payload.button?.buttonId)
    }
}
