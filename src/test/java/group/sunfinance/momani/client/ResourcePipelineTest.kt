/*
 * Reads one string from the app's own R and one from AppCompat's R through a plain Application
 * context. This checks that both the app's resources and a library's merged resources reach
 * Robolectric.
 */
package group.sunfinance.momani.client

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resources linked by aapt resolve through R: the app's own and an AAR's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun appAndLibraryStringsResolve() {
        assertEquals("Momani", context.getString(R.string.app_name))
        // The id comes from androidx.appcompat.R, the library's generated class, not the app's R.
        assertEquals("Navigate home", context.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}
