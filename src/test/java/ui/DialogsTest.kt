/*
 * Each test records callback invocations in calls, in order, and asserts the exact sequence. A
 * missing, extra or reordered callback fails it. Dialog texts come from Compose resources, so
 * startComposeResources runs before each test.
 */
package ui

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.config.AppConfig
import app.ui.dialog.AppUpdateDialog
import app.ui.dialog.FailedNetworkDialog
import app.ui.dialog.ShowSnackbar
import dialog.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dialogs' buttons call their callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * A new list for each test, since JUnit builds a new instance per test.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() = startComposeResources()

    @Test
    fun offlineDialogRetriesThenCloses() {
        compose.setContent { FailedNetworkDialog({ calls += "dismiss" }, { calls += "retry" }) }
        compose.onNodeWithText("No internet connection. Check your network, then try again.").assertExists()
        compose.onNodeWithText("Try again").performClick()
        // A single click on Try again must call retry and then dismiss, in that order.
        assertEquals(listOf("retry", "dismiss"), calls)
    }

    @Test
    fun updateDialogDismissesOrOpensTheStore() {
        // Supplied through LocalUriHandler, so Update records the URI instead of leaving the test.
        val handler = object : UriHandler { override fun openUri(uri: String) { calls += "open $uri" } }
        compose.setContent { CompositionLocalProvider(LocalUriHandler provides handler) { AppUpdateDialog({ calls += "dismiss" }) } }
        compose.onNodeWithText("Update").performClick()
        compose.onNodeWithText("Not now").performClick()
        // Update opens AppConfig.appStore.api; Not now only dismisses.
        assertEquals(listOf("open ${AppConfig.appStore.api}", "dismiss"), calls)
    }

    @Test
    fun snackbarAndMessageDialogConfirm() {
        // Compose state: the snackbar's callback sets it to false, so MessageDialog is composed in
        // the snackbar's place. The two OK clicks therefore hit different buttons.
        var snackbar by mutableStateOf(true)
        compose.setContent {
            ShowSnackbar(snackbar, "Saved", "Your changes were saved", { calls += "snackbar"; snackbar = false })
            if (!snackbar) MessageDialog("Title", "Description", { calls += "dismiss" }, { calls += "confirm" })
        }
        compose.onNodeWithText("Your changes were saved").assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Description").assertExists()
        compose.onNodeWithText("OK").performClick()
        // The dialog's OK must call confirm before dismiss.
        assertEquals(listOf("snackbar", "confirm", "dismiss"), calls)
    }
}
