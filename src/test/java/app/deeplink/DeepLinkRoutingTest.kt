/*
 * Checks how DeepLinkHandler routes URLs when it is built with the app's DeepLinkMapper and
 * DeepLinkValidator. Each test builds a handler over a preferences DataStore in a fresh temp
 * directory and a session repository whose bearer tokens carry the given refresh token, or none.
 * The test feeds URLs to handleUrl and waits for the handler's state to fill. It then reads the
 * routed link through consumePendingLink and the saved keys through the store.
 */
package app.deeplink

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import auth.session2.AuthSession
import auth.session2.BearerTokens
import datastore.AppDataStoreManager
import deeplink.DeepLinkHandler
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.KAuthSessionRepository

/** deeplink.DeepLinkHandler with the app's validator and mapper (links on https://localhost, the manifest's host). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRoutingTest {
    /**
     * A new temp directory for every test instance, so keys written by one test are never seen by
     * another.
     */
    private val store = AppDataStoreManager(PreferenceDataStoreFactory.createWithPath { File(Files.createTempDirectory("prefs").toFile(), "t.preferences_pb").absolutePath.toPath() })

    /**
     * The refresh token picks the case: "r" gives tokens with a refresh token (signed in), null
     * gives tokens without one (signed out). The other repository calls do nothing.
     */
    private fun router(refreshToken: String?) = DeepLinkHandler(store, object : KAuthSessionRepository {
        override suspend fun clearSessions() {}
        override suspend fun addSession(session: AuthSession) {}
        override suspend fun refreshSession() = BearerTokens()
        override suspend fun getBearerTokens() = BearerTokens("a", refreshToken)
    }, DeepLinkMapper, DeepLinkValidator)

    /**
     * Up to 200 passes: while state is null it idles the main looper and sleeps 10 ms, so it waits
     * about 2 s at most. It returns quietly on timeout, so a test where nothing is routed spends
     * the full wait.
     */
    private fun DeepLinkHandler.await() = repeat(200) { if (state.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    @Test
    fun aValidLinkIsMappedAndRoutedWhenSignedIn() {
        val router = router("r").apply { handleUrl("https://localhost/promo?code=X"); await() }
        assertEquals("https://localhost/home", router.consumePendingLink()?.route)
        // A pending link is handed out once; the second call finds nothing.
        assertNull(router.consumePendingLink())
    }

    @Test
    fun anInvalidLinkIsDropped() {
        // Neither URL passes validation: the first is on another host, the second is an unknown
        // path on localhost.
        val router = router("r").apply { handleUrl("https://example.com/chat"); handleUrl("https://localhost/elsewhere"); await() }
        assertNull(router.state.value)
        // A dropped link leaves nothing saved under the URL key.
        assertNull(runBlocking { store.readString("group.sunfinance.URL") })
    }

    @Test
    fun aLinkWhileSignedOutIsKeptForAfterSignIn() {
        val router = router(null).apply { handleUrl("https://localhost/notifications"); await() }
        // Signed out, the handler routes to the auth screen and keeps the original URL under the
        // pending key, to be read once sign-in is done.
        assertEquals("https://localhost/auth", router.consumePendingLink()?.route)
        assertEquals("https://localhost/notifications", runBlocking { store.readAndRemove("group.sunfinance.PENDING_DEEP_LINK") })
    }
}
