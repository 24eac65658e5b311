/*
 * Sets the server's version data before the activity exists, so the check the app makes at start
 * sees the installed version below the minimum. The test then waits for the upgrade title. The
 * title is resolved through Compose resources so it matches the shipped text.
 */
package group.sunfinance.momani.client

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.Res
import resources.app_upgrade_title
import stub.server.StubServer

/** A start whose version check finds the app below the server's minimum: the forced upgrade screen, signed out. */
@RunWith(RobolectricTestRunner::class)
class UpgradeAtStartTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            server = StubServer.start(0, 0)
            // Must run before the rule creates MainActivity, because the check happens at start.
            server.setAppVersion("99.0.0", "99.0.0")
            System.setProperty("app.config.api.baseUrl", server.apiBaseUrl)
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aStartBelowTheMinimumShowsTheForcedUpgrade() {
        val title = runBlocking { getString(Res.string.app_upgrade_title) }
        // Polls up to 10 seconds, since the version request completes asynchronously after launch.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    }
}
