package group.sunfinance.momani.client

import androidx.test.core.app.ApplicationProvider
import app.toast.AppContext
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import profile.ProfileStore

/** The manifest's MainApplication starts under Robolectric: AppContext holds its context and Koin serves appModules(). */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startsKoinAndSetsTheAppContext() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        assertSame(app, AppContext.getContext())
        GlobalContext.get().get<ProfileStore>()
    }
}
