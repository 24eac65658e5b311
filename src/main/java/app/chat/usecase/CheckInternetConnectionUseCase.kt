package app.chat.usecase

import app.network.NetworkConnectivityMonitor

class CheckInternetConnectionUseCase(private val networkConnectivityMonitor: NetworkConnectivityMonitor) {
    fun isOnline(): Boolean = networkConnectivityMonitor.isOnline()
}
