/*
 * Checks AppDataStoreManager on a Preferences DataStore file in a fresh temporary directory. Plain
 * values round-trip and can be removed, and a pending value is handed out once by readAndRemove.
 * An interval check is due once per interval, and ProfileStore keeps one device id.
 */
package core

import datastore.AppDataStoreManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import okio.Path.Companion.toPath
import java.io.File
import java.nio.file.Files
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileStore

/** AppDataStore over a DataStore<Preferences> file made by di.createPathStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own directory and file.
     */
    private val store = AppDataStoreManager(PreferenceDataStoreFactory.createWithPath { File(Files.createTempDirectory("prefs").toFile(), "t.preferences_pb").absolutePath.toPath() })

    @Test
    fun valuesRoundTripAndAPendingValueIsHandedOutOnce() = runBlocking {
        store.writeString("group.sunfinance.USERNAME", "790000001")
        assertEquals("790000001", store.getString("group.sunfinance.USERNAME"))
        store.remove("group.sunfinance.USERNAME")
        assertNull(store.readString("group.sunfinance.USERNAME"))
        // A null key reads as null, and a missing flag reads as false.
        assertNull(store.read(null))
        assertFalse(store.readBoolean("group.sunfinance.FLAG"))

        store.save("group.sunfinance.PENDING_DEEP_LINK", "https://localhost/home")
        assertEquals("https://localhost/home", store.readAndRemove("group.sunfinance.PENDING_DEEP_LINK"))
        // readAndRemove returns the link once and null after that.
        assertNull(store.readAndRemove("group.sunfinance.PENDING_DEEP_LINK"))
    }

    @Test
    fun intervalCheckIsDueOncePerIntervalAndAgainAfterAnError() = runBlocking {
        // The first check is due, a second one within 6 hours is not, and setError makes it due
        // again.
        assertTrue(store.getBoolean("group.sunfinance.APP_VERSION_CHECK", 6.hours))
        assertFalse(store.getBoolean("group.sunfinance.APP_VERSION_CHECK", 6.hours))
        store.setError("group.sunfinance.APP_VERSION_CHECK")
        assertTrue(store.getBoolean("group.sunfinance.APP_VERSION_CHECK", 6.hours))
    }

    @Test
    fun deviceIdIsMadeOnceAndKept() = runBlocking {
        val profile = ProfileStore(store)
        // The first call makes the id, and the second must return it unchanged.
        assertEquals(profile.getDeviceId(), profile.getDeviceId())
    }
}
