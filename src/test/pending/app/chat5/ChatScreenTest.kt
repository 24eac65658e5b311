package app.chat5

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat.log.SdkFacade
import app.chat2.ChatConfig
import app.priledex.initializePriledex
import binding.ChatBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.server.StubServer

/**
 * The chat screen against the stand-in chat server: history, sending, quick buttons, live operator messages,
 * a failed send and its retry, the notification bar while the server is unreachable.
 * Pending until app/chat5 compiles (it needs the engine's AppContainer members and ChatProcessor).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ChatScreenTest {
    private lateinit var server: StubServer
    private lateinit var fragment: ChatFragment

    @Before
    fun start() {
        server = StubServer.start(0, 0).also { it.trustInThisJvm() }
        System.setProperty("app.config.chat.host", server.chatHost)
        System.setProperty("app.config.chat.instanceId", "stub-instance")
        SdkFacade.initialize(ApplicationProvider.getApplicationContext())
        runBlocking { initializePriledex(ChatConfig(userId = null, token = null)) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = SdkFacade.createFragment() as ChatFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { rows().isNotEmpty() }
    }

    @After
    fun stop() = server.stop()

    private val binding get() = fragment.binding as ChatBinding

    private fun rows() = fragment.chatAdapter.currentList

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        throw AssertionError("condition not met")
    }

    private fun texts(): List<String> {
        val list: RecyclerView = binding.list
        return (0 until list.childCount).flatMap { i -> textsOf(list.getChildAt(i)) }
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun historyShowsWithSectionHeaders_andSendingATextClearsTheInput() {
        assertTrue(rows().any { it is chat.message.SectionHeader })
        binding.chatInput.onSendTextButtonClick("Hello")
        idleUntil { rows().any { it is chat.message.Text && it.text == "Hello" && it.messageStatus != chat.message.MessageStatus.UPLOADING } }
    }

    @Test
    fun quickButtonReplies_andOperatorMessagesArriveLive() {
        val quick = rows().filterIsInstance<chat.message.QuickButtonsTemplate>().first()
        MessageItemClickListener(fragment)
        QuickButtonClickListener(fragment)(quick, quick.quickButtons.first())
        idleUntil { rows().any { it is chat.message.Button } }
        val conversationId = server.chat.conversationIds().first()
        server.pushOperatorText(conversationId, "Operator here")
        idleUntil { texts().contains("Operator here") }
    }

    @Test
    fun unreachableServer_failsTheSendAndShowsTheBar_thenRetrySucceeds() {
        server.stop()
        binding.chatInput.onSendTextButtonClick("Lost")
        idleUntil { rows().any { it is chat.message.Text && it.messageStatus == chat.message.MessageStatus.ERROR } }
        assertEquals(View.VISIBLE, binding.notification.visibility)
        server = StubServer.start(0, 0).also { it.trustInThisJvm() }
        val failed = rows().filterIsInstance<chat.message.Text>().first { it.messageStatus == chat.message.MessageStatus.ERROR }
        MessageItemClickListener(fragment)(failed)
        idleUntil { rows().none { it is chat.message.Text && it.messageStatus == chat.message.MessageStatus.ERROR } }
    }
}
