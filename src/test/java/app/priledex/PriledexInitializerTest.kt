/*
 * Tests starting the chat with initializePriledex, and the chat push handler, against a TLS stub
 * chat server. Before each test, the seed's chat history is emptied and the server is started with
 * a keystore in a temporary directory and trusted in this JVM. The chat instance and host go into
 * system properties, and SdkFacade gets a fresh AppContainer. The tests run initializePriledex on
 * the main dispatcher and drive the main looper with await() until it finishes. They then inspect
 * the server's conversations for the push token, the metadata and referral messages. The tests
 * cover a JWT identity and an anonymous one, and check that each referral is sent exactly once.
 */
package app.priledex

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkFacade
import app.di7.AppContainer
import app.chat2.ChatConfig
import app.chatdata.ChatRepositoryImpl
import app.chathandler.ChatMessagingCallbacks
import app.push.FirebasePushNotifier
import deeplink.IntentDispatcher
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.PushNotifier
import stub.push.PushStandIn
import stub.server.StubServer
import stub.server.loadSeed

/** The chat's start from the app (initializePriledex) and its push handler, against the stand-in chat server, whose conversations start empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PriledexInitializerTest {
    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // The seed is kept, but its chat history is emptied, so every conversation starts with no
        // messages.
        val seed = loadSeed(null).let { it.copy(chat = it.chat.copy(history = emptyList())) }
        // A fresh temporary directory holds the server's TLS keystore for this test.
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        // Trusting the stub in this JVM lets the chat clients connect to it over TLS.
        server.trustInThisJvm()
        System.setProperty("app.config.chat.instanceId", seed.chat.instanceId)
        // Both properties must be set before the AppContainer below is created, so that the
        // container's clients target this server.
        System.setProperty("app.config.chat.host", server.chatHost)
        SdkFacade.initialize(context)
        // The SDK keeps its first container for the process; each test gets its own, whose clients trust this stand-in.
        SdkFacade.dependencies = AppContainer(context)
        PushStandIn.start(context)
        startKoin { modules(module { single<PushNotifier> { FirebasePushNotifier() } }) }
    }

    @After
    fun stop() {
        // Subscriptions are cleared before the server stops.
        SdkFacade.dependencies.subscriptionManager.clear()
        stopKoin()
        server.stop()
    }

    /** Runs the main looper (where the SDK's callbacks arrive) until [value] gives non-null. */
    private fun <T> await(what: String, value: () -> T?): T {
        // Allows 30 s in all, idling the main looper and sleeping 50 ms between reads. On timeout,
        // check() throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    private fun initialize(config: ChatConfig) {
        // Dispatchers.Main runs on Robolectric's main looper, so the job only progresses while
        // await() idles that looper.
        val job = CoroutineScope(Dispatchers.Main).launch { initializePriledex(config) }
        await("initializePriledex") { job.takeIf { it.isCompleted } }
    }

    @Test
    fun jwtIdentitySendsMetadataAndThePushToken() {
        // A user with a JWT from the stub server gets a conversation keyed by the user id.
        initialize(ChatConfig(userId = "0700111222", firstName = "Ann", lastName = "Lee", token = server.makeJwt("0700111222")))
        val conversation = server.chat.conversations.getValue("0700111222")
        // The token that PushStandIn handed out must reach the conversation as its fcmToken.
        assertEquals(PushStandIn.TOKEN, conversation.fcmToken)
        assertEquals("Ann", conversation.metadata["firstName"]?.jsonPrimitive?.content)

        // The chat's push handler (app.chat's "chatHandler") hands a new token to the chat backend too.
        ChatMessagingCallbacks(ChatRepositoryImpl()).onNewToken("renewed-token")
        await("the renewed token") { conversation.fcmToken?.takeIf { it == "renewed-token" } }
    }

    @Test
    fun theLaunchReferralIsSentWhenTheChatStartsAndAtOnceWhileItRuns() {
        // The referral is sent before the chat starts, so it must be delivered at startup.
        runBlocking { IntentDispatcher.sendInitialReferral("launch", "SPRING") }
        initialize(ChatConfig(userId = "0700777888", token = null))
        // An anonymous user's conversation has an unknown key, so it is found by its phoneNumber
        // metadata instead.
        val conversation = server.chat.conversations.values.single { it.metadata["phoneNumber"]?.jsonPrimitive?.content == "0700777888" }
        // Counts the conversation's messages whose text contains the acceptance line for the given
        // code.
        fun referrals(code: String) = server.conversationMessages(conversation.id).count { it.toString().contains("Referral $code accepted") }
        SdkFacade.dependencies.chatProcessor
        await("the launch referral") { referrals("SPRING").takeIf { it == 1 } }
        runBlocking { IntentDispatcher.sendInitialReferral("launch", "SUMMER") }
        // A referral sent while the chat is running has to arrive without a restart.
        await("the running chat's referral") { referrals("SUMMER").takeIf { it == 1 } }
        // With a launch referral present, the configuration's START referral is not sent.
        assertEquals(0, referrals("START"))
    }

    @Test
    fun anonymousIdentitySignsUpAndTheReferralIsSentOnce() {
        initialize(ChatConfig(userId = "0700333444", token = null))
        val conversation = server.chat.conversations.values.single { it.metadata["phoneNumber"]?.jsonPrimitive?.content == "0700333444" }
        assertEquals(PushStandIn.TOKEN, conversation.fcmToken)

        // The empty conversation gets the configuration's referral when the history loads, and not again later.
        fun referrals() = server.conversationMessages(conversation.id).count { it.toString().contains("Referral START accepted") }
        SdkFacade.dependencies.chatProcessor
        // The referral arrives once the empty history has loaded.
        await("referral") { referrals().takeIf { it > 0 } }
        SdkFacade.dependencies.subscriptionManager.clear()
        val again = SdkFacade.dependencies.chatProcessor
        // Waits until the history has loaded again after the subscriptions were cleared.
        await("history again") { again.messagesHolder.getMessages().takeIf { it.isNotEmpty() } }
        // A one-second pause leaves time for a duplicate referral to arrive before the count is
        // checked.
        Thread.sleep(1_000)
        assertEquals(1, referrals())
    }
}
