/*
 * Forwards Wi-Fi network callbacks to the monitor's wifiConnected flow, emitting true when a
 * network becomes available and false when it is lost or unavailable.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class WifiNetworkCallback(
    val owner: NetworkConnectivityMonitor,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        owner.wifiConnected.tryEmit(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        owner.wifiConnected.tryEmit(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        owner.wifiConnected.tryEmit(false)
    }

}
