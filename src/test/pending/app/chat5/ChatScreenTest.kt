package app.chat5

import ai.priledex.R
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.chat.log.SdkConfiguration
import app.chat.log.SdkFacade
import app.chat.log.UserIdentity
import app.chat4.Relay
import app.di7.AppContainer
import binding.ChatBinding
import chat.message.Button
import chat.message.CustomerAuthor
import chat.message.MessageStatus
import chat.message.SectionHeader
import chat.message.Text
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import stub.server.loadSeed

/**
 * The chat screen (SdkFacade.createFragment in an activity) against the stand-in chat server, reached
 * through a relay the tests cut to be offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {
    private lateinit var server: StubServer
    private lateinit var relay: Relay
    private lateinit var fragment: ChatFragment

    @Before
    fun start() {
        val seed = loadSeed(null)
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        server.trustInThisJvm()
        relay = Relay(server.tlsPort)
        val app = ApplicationProvider.getApplicationContext<Application>()
        SdkFacade.initialize(app)
        SdkFacade.dependencies = AppContainer(app) // a fresh container for this test's application
        SdkFacade.setConfiguration(SdkConfiguration.Builder().setInstanceId(seed.chat.instanceId)
            .setAuthenticationType(UserIdentity.Anonymous).setChatHost("localhost:${relay.port}").build())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = SdkFacade.createFragment() as ChatFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await("history") { rows().any { it is SectionHeader } }
    }

    @After
    fun stop() {
        SdkFacade.dependencies.subscriptionManager.clear()
        relay.close()
        server.stop()
    }

    private val binding get() = fragment.binding as ChatBinding
    private fun rows() = fragment.chatAdapter.currentList
    private fun texts(text: String) = rows().filterIsInstance<Text>().filter { it.text == text }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The views of the rows on screen. */
    private fun shown(): List<View> = (0 until binding.list.childCount).map { binding.list.getChildAt(it) }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun send(text: String) {
        binding.chatInput.findViewById<EditText>(R.id.inputEditText).setText(text)
        binding.chatInput.findViewById<View>(R.id.sendTextButton).performClick()
        assertEquals("", binding.chatInput.findViewById<EditText>(R.id.inputEditText).text.toString())
    }

    private val conversationId get() = runBlocking { SdkFacade.dependencies.sessionDataProvider.loadSession().sessionId }

    @Test
    fun historyWithHeaders_sendingAText_andAnOperatorMessageArrivingLive() {
        await("the newest history row on screen") { shown().any { "Did you get your loan details?" in it.texts() } }
        assertTrue(rows().any { it is Text && it.text == "Hello! I am Lina, your loan assistant." })

        send("Hello there")
        await("sent") { texts("Hello there").singleOrNull()?.messageStatus == MessageStatus.DELIVERED }
        assertEquals(CustomerAuthor, texts("Hello there").single().author)

        server.pushOperatorText(conversationId, "An agent is on the way")
        await("operator message on screen") { shown().any { "An agent is on the way" in it.texts() } }
    }

    @Test
    fun aQuickButtonSendsItsCaptionAsAReply() {
        await("quick buttons on screen") { shown().any { "Yes" in it.texts() } }
        val row = shown().first { "Did you get your loan details?" in it.texts() }
        val yes = row.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { "Yes" in it.texts() }
        }
        yes.performClick()
        await("button reply") { rows().any { it is Button && it.caption == "Yes" && it.messageStatus == MessageStatus.DELIVERED } }
    }

    @Test
    fun offlineShowsTheBar_aFailedSendIsRetried_andBackOnlineTheBarSaysSoThenHides() {
        val bar = binding.notification
        relay.offline()
        await("offline bar") { bar.visibility == View.VISIBLE && "You are offline" in bar.texts() }

        send("Are you there?")
        await("send failed") { texts("Are you there?").singleOrNull()?.messageStatus == MessageStatus.ERROR }

        relay.online()
        await("back online bar") { "Connected" in bar.texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, bar.visibility)

        await("retry on screen") { shown().any { it.findViewById<View>(R.id.retryButton)?.isShown == true } }
        shown().first { it.findViewById<View>(R.id.retryButton)?.isShown == true }.findViewById<View>(R.id.retryButton).performClick()
        await("resent") { texts("Are you there?").singleOrNull()?.messageStatus == MessageStatus.DELIVERED }
    }
}
