/*
 * Robolectric tests of the chat screen as the app shows it. start runs a local TLS StubServer and
 * a Relay to it, sets the SDK's host property to the relay, composes a NavHost starting at
 * ChatRoute, and waits until ChatFragment exists and its rows include a SectionHeader. Tests drive
 * the fragment's real views through ChatBinding, read rows from chatAdapter.currentList and
 * message statuses from the SDK's store, and use the server to push operator text or inspect a
 * conversation. relay.offline() drops the network while the server keeps running.
 */
package app.chat5

import ai.priledex.R
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.nav.chatGraph
import app.di4.AppModule
import app.push.FirebasePushNotifier
import app.user.UserIdHolder
import chat.route.ChatRoute
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import push.PushNotifier
import stub.push.PushStandIn
import androidx.test.core.app.ApplicationProvider
import app.chat.log.SdkFacade
import app.chat4.Relay
import app.di7.AppContainer
import binding.ChatBinding
import chat.message.Button
import chat.message.CustomerAuthor
import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.model.ButtonMessage
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus
import app.chat.model.TextMessage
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
 * The chat screen from the app's chat destination against the stand-in chat server, reached through a
 * relay the tests cut to be offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {
    private lateinit var server: StubServer
    private lateinit var relay: Relay
    private lateinit var fragment: ChatFragment
    private lateinit var activity: FragmentActivity
    /**
     * Kept so that a test can pause the activity.
     */
    private lateinit var screen: org.robolectric.android.controller.ActivityController<FragmentActivity>

    @Before
    fun start() {
        val seed = loadSeed(null)
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        server.trustInThisJvm()
        relay = Relay(server.tlsPort)
        System.setProperty("app.config.chat.instanceId", seed.chat.instanceId)
        System.setProperty("app.config.chat.host", "localhost:${relay.port}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        SdkFacade.initialize(app)
        SdkFacade.dependencies = AppContainer(app) // a fresh container for this test's application
        PushStandIn.start(app)
        startKoin { modules(AppModule, module { single<PushNotifier> { FirebasePushNotifier() } }) }
        UserIdHolder.setUserId("0700555666")
        ui.startComposeResources()
        // The app's chat destination: Load, the SDK's start, its fragment in the composition.
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = screen.get()
        activity.setContent { val nav = rememberNavController(); NavHost(nav, startDestination = ChatRoute) { chatGraph(nav) } }
        // The fragment is fetched only after it exists, and the history is awaited last, so every
        // test begins with its rows loaded.
        await("the chat fragment") { activity.supportFragmentManager.fragments.any { it is ChatFragment } }
        fragment = activity.supportFragmentManager.fragments.first { it is ChatFragment } as ChatFragment
        await("history") { rows().any { it is SectionHeader } }
    }

    @After
    fun stop() {
        SdkFacade.dependencies.subscriptionManager.clear()
        stopKoin()
        relay.close()
        server.stop()
    }

    /**
     * Cast on each read, so it throws if the fragment's binding is of another type.
     */
    private val binding get() = fragment.binding as ChatBinding
    private fun rows() = fragment.chatAdapter.currentList
    private fun texts(text: String) = rows().filterIsInstance<Text>().filter { it.text == text }

    /** The stored status of the customer's message [text] (the rows show it on a group's last message only). */
    private fun status(text: String) = SdkFacade.dependencies.chatProcessor.messagesHolder.getMessages()
        .singleOrNull { it.author == MessageAuthor && (it as? TextMessage)?.text == text || (it as? ButtonMessage)?.caption == text }?.messageStatus

    /**
     * Unlike the loops in the other tests, each round here lays out the fragment's parent again
     * and advances the main looper clock by 50 ms, so delayed posts also run; it fails after 30
     * seconds.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
            // Robolectric draws no frames, so Compose never lays out the fragment's container again.
            (if (::fragment.isInitialized) fragment.view?.parent as? View else null)?.run {
                // Measured EXACTLY at its current size and laid out at its current bounds, which
                // lets the list place newly added rows.
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                layout(left, top, right, bottom)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The views of the rows on screen. */
    private fun shown(): List<View> = (0 until binding.list.childCount).map { binding.list.getChildAt(it) }

    /**
     * Collects, depth first, the text of every TextView under this view, EditTexts included, in
     * child order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun send(text: String) {
        binding.chatInput.find<EditText>(R.id.inputEditText).setText(text)
        binding.chatInput.find<View>(R.id.sendTextButton).performClick()
        // The input is expected to clear once the send button is clicked.
        assertEquals("", binding.chatInput.find<EditText>(R.id.inputEditText).text.toString())
    }

    private val conversationId get() = runBlocking { SdkFacade.dependencies.sessionDataProvider.loadSession().sessionId }

    @Test
    fun historyWithHeaders_sendingAText_itsDetails_andAnOperatorMessageArrivingLive() {
        // The newest history row must be attached to the list, not just present in the adapter's
        // rows.
        await("the newest history row on screen") { shown().any { "Did you get your loan details?" in it.texts() } }
        assertTrue(rows().any { it is Text && it.text == "Hello! I am Lina, your loan assistant." })

        send("Hello there")
        // Delivery is awaited in the store first, then the row with the customer as its author.
        await("sent") { status("Hello there") == MessageStatus.DELIVERED }
        await("sent row") { texts("Hello there").singleOrNull()?.author == CustomerAuthor }
        // Clicking the sent row's bubble is expected to set showDetails on that row.
        shown().first { "Hello there" in it.texts() }.find<View>(R.id.textMessageBubbleView).performClick()
        await("details shown") { texts("Hello there").single().showDetails }

        // A message the server pushes after the screen has opened must reach the visible list.
        server.pushOperatorText(conversationId, "An agent is on the way")
        await("operator message on screen") { shown().any { "An agent is on the way" in it.texts() } }
    }

    @Test
    fun aQuickButtonSendsItsCaptionAsAReply() {
        await("quick buttons on screen") { shown().any { "Yes" in it.texts() } }
        val row = shown().first { "Did you get your loan details?" in it.texts() }
        // The quick buttons sit in a nested list inside the row that holds the question text.
        val yes = row.find<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { "Yes" in it.texts() }
        }
        yes.performClick()
        // The reply appears as a Button row with the caption, and its stored message is delivered.
        await("button reply") { rows().any { it is Button && it.caption == "Yes" } && status("Yes") == MessageStatus.DELIVERED }
    }

    @Test
    fun actionButtonsOpenTheDialerAndTheBrowser_andTheLogoItsPage() {
        await("action buttons on screen") { shown().any { "Call support" in it.texts() } }
        val row = shown().first { "Call support" in it.texts() }
        // Finds whichever of the three action-button slots shows the caption, so the test does not
        // depend on slot order.
        fun click(caption: String) = row.find<View>(listOf(R.id.actionButton1, R.id.actionButton2, R.id.actionButton3)
            .first { row.find<View>(it).texts().contains(caption) }).performClick()
        click("Call support")
        // Robolectric records started activities; nextStartedActivity takes the recorded intent,
        // so each later peek waits for a new one.
        await("dialer") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("tel:+962600000000", shadowOf(activity).nextStartedActivity.dataString)
        click("Open the terms")
        await("browser") { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("/terms.pdf"))
        binding.logo.find<View>(R.id.logoButton).performClick()
        await("about page") { shadowOf(activity).peekNextStartedActivity() != null }
        // The logo button is expected to start an ACTION_VIEW intent.
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun typingIsPreviewedToTheOperator_andTheUserIsActiveWhileTheChatShows() {
        // getValue fails the test at once if the server has no such conversation.
        val conversation = server.chat.conversations.getValue(conversationId)
        await("active") { conversation.active }
        binding.chatInput.find<EditText>(R.id.inputEditText).setText("Where is my lo")
        // Text that is typed but not sent should reach the server as the conversation's preview.
        await("preview") { conversation.preview == "Where is my lo" }
        // Pausing the activity is expected to mark the user inactive on the server.
        screen.pause()
        await("inactive") { !conversation.active }
    }

    @Test
    fun offlineShowsTheBar_aFailedSendIsRetried_andBackOnlineTheBarSaysSoThenHides() {
        val bar = binding.notification
        relay.offline()
        // Cutting the relay should show the notification bar with its offline text.
        await("offline bar") { bar.visibility == View.VISIBLE && "You are offline" in bar.texts() }

        send("Are you there?")
        // A send while offline ends with the stored message in ERROR.
        await("send failed") { status("Are you there?") == MessageStatus.ERROR }

        relay.online()
        await("back online bar") { "Connected" in bar.texts() }
        // The bar is expected to be gone once the looper clock moves four seconds past the
        // "Connected" text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, bar.visibility)

        await("retry on screen") { shown().any { it.findViewById<View>(R.id.retryButton)?.isShown == true } }
        // The failed row's retry button is clicked, and the same message must then reach
        // DELIVERED.
        shown().first { it.findViewById<View>(R.id.retryButton)?.isShown == true }.find<View>(R.id.retryButton).performClick()
        await("resent") { status("Are you there?") == MessageStatus.DELIVERED }
    }

    @Test
    fun anInterruptedPermissionRequestOpensNothing_andTheClosedScreenLeavesNoListenerOnTheInput() {
        fragment.viewModel.fileDownloadSession = DownloadOrOpenFile("f1")
        @Suppress("DEPRECATION")
        fragment.onRequestPermissionsResult(19283, emptyArray(), IntArray(0))
        assertEquals(DownloadOrOpenFile("f1"), fragment.viewModel.fileDownloadSession)

        val input = binding.chatInput
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow() // its view is destroyed
        // Reads View's private listener fields by reflection; a null holder or an empty list means
        // no layout-change listener remains on the input after the fragment's view is gone.
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(input)
        val listeners = info?.let { it.javaClass.getDeclaredField("mOnLayoutChangeListeners").apply { isAccessible = true }.get(it) as List<*>? }
        assertTrue(listeners.isNullOrEmpty())
    }
}
