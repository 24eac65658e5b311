package app.chat4

import app.chat.scope.launchAction
import kotlinx.coroutines.withContext

suspend fun ChatProcessor.connectionMonitorStarter() {
    withContext(dispatchersProvider.main) {
        // History loading starts only after the connection is first up.
        connectionFlowAwaiter()
    }
    launchAction(
        uploadScope,
        { loading: Boolean -> connectionStateUpdater(loading) },
        { _: Throwable -> historyDownloadErrorNotifier() },
    ) {
        historyLoadRunner()
    }
}
