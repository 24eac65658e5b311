/*
 * Checks connectivity and passes the online flag to handleConnectionError.
 */
package app.chat5

internal suspend fun ChatViewModel.checkNetworkState() {
    val isOnline = checkInternetConnectionStatusUseCase.isOnline()
    handleConnectionError(isOnline)
}
