/*
 * Checks that NetworkConnectivityMonitor reports online while the wifi or the cellular callback
 * has a network. The test calls the callbacks that the Robolectric ConnectivityManager shadow
 * holds directly, then polls isOnline.
 */
package app.network

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkConnectivityMonitorTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun awaitOnline(monitor: NetworkConnectivityMonitor, expected: Boolean) {
        // Gives a 5 s deadline (5,000,000,000 ns) and polls every 10 ms. It then asserts once
        // more, so a timeout fails showing the last value.
        val end = System.nanoTime() + 5_000_000_000
        while (monitor.isOnline() != expected && System.nanoTime() < end) Thread.sleep(10)
        assertEquals(expected, monitor.isOnline())
    }

    @Test
    fun onlineWhileEitherTransportIsConnected() {
        val monitor = NetworkConnectivityMonitor(context)
        val callbacks = shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        // Losing the network on every callback first makes offline the starting state.
        callbacks.forEach { it.onLost(network) }
        awaitOnline(monitor, false)
        callbacks.filterIsInstance<WifiNetworkCallback>().single().onAvailable(network)
        awaitOnline(monitor, true)
        callbacks.filterIsInstance<CellularNetworkCallback>().single().onAvailable(network)
        callbacks.filterIsInstance<WifiNetworkCallback>().single().onLost(network)
        // Cellular came up before wifi was lost, so the monitor has to stay online throughout.
        awaitOnline(monitor, true)
    }
}
