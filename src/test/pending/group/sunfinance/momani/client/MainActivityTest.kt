package group.sunfinance.momani.client

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.resources.Res
import app.resources.start
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity under MainApplication: the root content (AppTheme around AppNavigation) opens on the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheWelcomeScreen() {
        rule.onNodeWithText(runBlocking { getString(Res.string.start) }).assertExists()
    }
}
