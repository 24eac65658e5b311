package app.chat.scope

import android.app.Application
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric like the other tests: coroutines on the plain class path would load the host's android.os.Build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceCollectorTest {
    @Test
    fun theLastValueIsSentWhenTheSourceEndsDuringThePause() {
        val sent = runBlocking { channelFlow<Any?> { SourceCollector(flowOf(1, 2, 3))(this) }.toList() }
        assertEquals(listOf<Any?>(3), sent)
    }
}
