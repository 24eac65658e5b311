/*
 * Checks that the server marks the customer's conversation active while the chat fragment is
 * resumed and inactive after the activity pauses. The test starts a StubServer and sets SdkFacade
 * to a new container and a configuration for that server. It then adds the chat fragment to a
 * resumed FragmentActivity and polls the server-side conversation for its active flag. stop clears
 * the container's subscriptions and stops the server.
 */
package app.download

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.chat.log.SdkConfiguration
import app.chat.log.SdkFacade
import app.chat.log.UserIdentity
import app.di7.AppContainer
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import stub.server.loadSeed

/** The customer shows as active while the chat screen is resumed and inactive once it pauses, at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStatusTest {
    private lateinit var server: StubServer

    @After
    fun stop() {
        SdkFacade.dependencies.subscriptionManager.clear()
        server.stop()
    }

    /**
     * Checks the condition first, then fails if 30 s have passed, and otherwise sleeps 50 ms and
     * idles the main looper. Unlike ChatFilesTest it runs no download work.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun activeWhileTheChatShows_inactiveOnPause() {
        val seed = loadSeed(null)
        // The server is started inside the test, so stop relies on this test having run this far.
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        server.trustInThisJvm()
        val app = ApplicationProvider.getApplicationContext<Application>()
        SdkFacade.initialize(app)
        SdkFacade.dependencies = AppContainer(app) // a fresh container for this test's application
        SdkFacade.setConfiguration(SdkConfiguration.Builder().setInstanceId(seed.chat.instanceId)
            .setAuthenticationType(UserIdentity.Anonymous).setChatHost(server.chatHost).build())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, SdkFacade.createFragment()).commitNow()
        // Lazy, so the session is read at the first poll, after the fragment has been added. Both
        // waits then use the same conversation object.
        val conversation by lazy { server.chat.conversations.getValue(runBlocking { SdkFacade.dependencies.sessionDataProvider.loadSession().sessionId }) }

        until("active") { conversation.active }
        // Moves the activity, and so the fragment, from resumed to paused.
        controller.pause()
        until("inactive") { !conversation.active }
    }
}
