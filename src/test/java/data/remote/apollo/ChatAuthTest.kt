package data.remote.apollo

import android.app.Application
import app.chat.dispatchers.DispatchersProvider
import app.chat.model.BasicAuth
import app.chat.model.Configuration
import app.chat.model.Credentials
import app.conversation.graphql.MessagesQuery
import app.graphql.type.AspectRatio
import app.graphql.type.FileType
import app.graphql.type.MessageStatus
import app.graphql.type.Visibility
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
import stub.server.StubServer

/** Chat sign-in and the Message fragment's decoding, against the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatAuthTest {
    companion object {
        val server: StubServer = StubServer.start(0, 0).also { it.trustInThisJvm() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val config = ConfigurationDataSource().apply { setConfiguration(Configuration("stub-instance", "START", BasicAuth, server.chatHost, false)) }
    private val authRepository = AuthApolloRepository(NotAuthenticatedApolloProvider(OkHttpClient(), config, ChatEndpoints()),
        ApolloRequestFactory(), ApolloObjectsMapper(), DispatchersProvider())

    @Test
    fun anonymousSignUpThenSignIn() = runBlocking {
        val credentials = authRepository.signUpAnonymously("stub-instance")
        assertTrue(authRepository.signInWithCredentials("stub-instance", credentials).startsWith("ct-"))
        // A wrong password gets no token (the server answers errors, result null).
        assertTrue(runCatching { authRepository.signInWithCredentials("stub-instance", Credentials(credentials.userId, "wrong")) }.isFailure)
    }

    @Test
    fun jwtSignIn() = runBlocking {
        val token = authRepository.signInWithJwt("stub-instance", "jwt-user", "jwt-conversation", server.makeJwt("jwt-user", "jwt-conversation"))
        assertTrue(token.startsWith("ct-"))
        assertTrue(runCatching { authRepository.signInWithJwt("stub-instance", "jwt-user", "jwt-conversation", "not-a-jwt") }.isFailure)
    }

    @Test
    fun historyDecodesEachPayloadKind() = runBlocking {
        val credentials = authRepository.signUpAnonymously("stub-instance")
        val token = authRepository.signInWithCredentials("stub-instance", credentials)
        val conversationId = credentials.userId // an anonymous user's own conversation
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
