/*
 * Forwards system cellular-network callbacks to the monitor, emitting true on onAvailable and
 * false on onLost or onUnavailable into cellularConnected, which the monitor combines into
 * anyConnected.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class CellularNetworkCallback(
    val owner: NetworkConnectivityMonitor,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        owner.cellularConnected.tryEmit(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        owner.cellularConnected.tryEmit(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        owner.cellularConnected.tryEmit(false)
    }

}
