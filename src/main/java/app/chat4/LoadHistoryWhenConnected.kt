package app.chat4

import app.chat.scope.launchAction
import kotlinx.coroutines.withContext

suspend fun ChatProcessor.loadHistoryWhenConnected() {
    withContext(dispatchersProvider.main) {
        // History loading starts only after the connection is first up.
        awaitConnection()
    }
    // The connection is up, so the chat counts as connected, during the history load and after.
    connectionStateUpdater(true)
    uploadScope.launchAction(
        onError = { _: Throwable -> historyDownloadErrorNotifier() },
    ) {
        historyLoadRunner()
    }
}
