/*
 * Reports whether the device is online by asking the connectivity monitor.
 */
package app.chat.usecase

import app.network.NetworkConnectivityMonitor

class CheckInternetConnectionUseCase(val networkConnectivityMonitor: NetworkConnectivityMonitor) {
    fun isOnline(): Boolean = networkConnectivityMonitor.isOnline()
}
