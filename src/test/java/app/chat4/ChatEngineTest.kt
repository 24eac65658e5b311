/*
 * End-to-end tests of ChatProcessor as AppContainer builds it. start runs a local TLS StubServer
 * and a Relay to its port, then stores a configuration whose host is the relay, so relay.offline()
 * cuts the engine off while the server keeps accepting pushes. Tests compare the engine's
 * messagesHolder with the server's conversation records and wait through a main-looper polling
 * loop.
 */
package app.chat4

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.model.BasicAuth
import app.chat.model.Configuration
import app.chat.model.Message
import app.chat.model.MessageStatus
import app.chat.model.OtherAuthor
import app.chat.model.TextMessage
import app.di7.AppContainer
import java.nio.file.Files
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import stub.server.loadSeed

/**
 * The chat engine through the SDK container as the app builds it, against the stand-in chat server.
 * The server is reached through [Relay], which the tests cut to be offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatEngineTest {
    private lateinit var server: StubServer
    private lateinit var relay: Relay
    private lateinit var container: AppContainer

    /**
     * Each test must call this first, because stop reads the lateinit fields it sets.
     */
    private fun start(): ChatProcessor {
        val seed = loadSeed(null)
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        server.trustInThisJvm()
        // The relay forwards to the server's TLS port, and the configuration stored below names
        // the relay's port as the host, so all engine traffic passes through the relay.
        relay = Relay(server.tlsPort)
        container = AppContainer(ApplicationProvider.getApplicationContext())
        // What SdkFacade.setConfiguration stores.
        container.configurationRepository.configurationLocalDataSource.setConfiguration(
            Configuration(seed.chat.instanceId, "START", BasicAuth, "localhost:${relay.port}", true)
        )
        return container.chatProcessor
    }

    @After
    fun stop() {
        container.subscriptionManager.clear()
        relay.close()
        server.stop()
    }

    /**
     * Loads the session on each read, blocking; its session id names the conversation on the
     * server.
     */
    private val conversationId get() = runBlocking { container.sessionDataProvider.loadSession().sessionId }

    private fun ChatProcessor.texts(text: String) = messagesHolder.getMessages().filter { it is TextMessage && it.text == text }

    /**
     * Counts the server's stored copies of a text by matching the JSON fragment "value":"<text>"
     * in each record's string form.
     */
    private fun serverTexts(text: String) = server.conversationMessages(conversationId).filter { it.toString().contains("\"value\":\"$text\"") }

    /** Runs the main looper (the engine's main-dispatcher work) until [value] gives non-null. */
    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    private fun ChatProcessor.awaitHistory(): List<Message> = await("history") {
        messagesHolder.getMessages().takeIf { it.isNotEmpty() } }

    @Test
    fun historyLoadsAndSentTextGoesUploadingThenSentAndArrivesOnce() {
        val processor = start()
        val history = processor.awaitHistory()
        // The history matches the server's conversation in size, and every item's author is an
        // OtherAuthor.
        assertEquals(server.conversationMessages(conversationId).size, history.size)
        assertTrue(history.all { it.author is OtherAuthor })

        runBlocking { processor.sendTextMessage("hello") }
        // sendTextMessage returns with the message stored as UPLOADING, before delivery is
        // confirmed.
        assertEquals(MessageStatus.UPLOADING, processor.texts("hello").single().messageStatus)
        val sent = await("sent") { processor.texts("hello").singleOrNull()?.takeIf { it.messageStatus != MessageStatus.UPLOADING } }
        assertEquals(MessageStatus.DELIVERED, sent.messageStatus)
        Thread.sleep(1_500) // the server's echo on the subscription comes in meanwhile
        shadowOf(Looper.getMainLooper()).idle()
        // There is still one local copy and one server copy after the echo, so the echo neither
        // duplicates the row nor resends it.
        assertEquals(1, processor.texts("hello").size)
        assertEquals(1, serverTexts("hello").size)
    }

    @Test
    fun failedSendGoesErrorAndRetrySendsIt() {
        val processor = start()
        processor.awaitHistory()
        // The relay goes offline before sending, so the send fails and the message ends in ERROR.
        relay.offline()
        runBlocking { processor.sendTextMessage("later") }
        val failed = await("error") { processor.texts("later").singleOrNull()?.takeIf { it.messageStatus == MessageStatus.ERROR } }
        relay.online()
        // Retrying the same message id after reconnecting should deliver it once; the server count
        // below would show any duplicate.
        runBlocking { processor.retryMessage(failed.messageId) }
        await("sent") { processor.texts("later").singleOrNull()?.takeIf { it.messageStatus == MessageStatus.DELIVERED } }
        assertEquals(1, serverTexts("later").size)
    }

    @Test
    fun operatorMessageAppearsAndGoingOfflineAndBackResyncs() {
        val processor = start()
        processor.awaitHistory()
        server.pushOperatorText(conversationId, "hi there")
        await("operator message") { processor.texts("hi there").singleOrNull() }

        relay.offline()
        // internetConnected turns false once the relay drops the connections.
        await("offline") { processor.internetConnected.value.takeIf { !it } }
        server.pushOperatorText(conversationId, "while you were away")
        relay.online()
        // A message pushed while offline reaching the store shows that reconnecting fetches what
        // was missed.
        await("resync") { processor.texts("while you were away").singleOrNull() }
        assertTrue(processor.internetConnected.value)
    }

    @Test
    fun aCancelledHistoryLoadEmitsNoEmptyHistory() {
        val processor = start()
        val emitted = mutableListOf<List<Message>>()
        // The launched coroutine cancels itself before calling emitPages, so emitPages runs
        // already cancelled; nothing may be emitted, not even an empty page.
        runBlocking { launch { cancel(); processor.emitPages(FlowCollector { emitted += it }, System.currentTimeMillis()) }.join() }
        assertEquals(emptyList<List<Message>>(), emitted)
    }
}
