/*
 * Tracks whether Wi-Fi or cellular connectivity is present and answers isOnline from the combined
 * result. The constructor seeds both transport flows from a snapshot of the system's networks,
 * then registers per-transport callbacks that update them, and combines the two into anyConnected
 * on an IO-dispatched scope. Seeding first gives combine a value from each flow right away.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.chat.scope.collectInScope
import app.chat.scope.ResettableScope
import app.status.NetworkStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine

class NetworkConnectivityMonitor(
    context: Context,
) : NetworkStatus {

    /**
     * When this is null, every later use is skipped: both flows are seeded false and no callbacks
     * are registered.
     */
    val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as? ConnectivityManager

    val wifiConnected = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val cellularConnected = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val anyConnected = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Reads the replay cache, so it returns false until the combine collector has emitted its
     * first value.
     */
    override fun isOnline(): Boolean {
        return anyConnected.replayCache.firstOrNull() ?: false
    }

    init {
        val allNetworks = connectivityManager?.allNetworkInfo

        wifiConnected.tryEmit(
            allNetworks?.find { it.type == ConnectivityManager.TYPE_WIFI }?.isConnected ?: false,
        )

        cellularConnected.tryEmit(
            allNetworks?.find { it.type == ConnectivityManager.TYPE_MOBILE }?.isConnected ?: false,
        )

        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }.build(),
            WifiNetworkCallback(
                this,
            ),
        )

        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            }.build(),
            CellularNetworkCallback(
                this,
            ),
        )

        collectInScope(
            ResettableScope(Dispatchers.IO),
            {
                // Emits a pair once both flows hold a value and again whenever either changes; the
                // collector reports online if either is true, e.g. (false, true) gives true.
                combine(wifiConnected, cellularConnected, ::Pair)
            },
            onEach = { pair ->
                val (wifi, cellular) = pair as Pair<*, *>
                anyConnected.tryEmit(wifi == true || cellular == true)
            },
        )
    }

}
