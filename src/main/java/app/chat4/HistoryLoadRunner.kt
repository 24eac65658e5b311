/*
 * Runs historyLoader on the main dispatcher and suspends until it finishes.
 */
package app.chat4

import kotlinx.coroutines.withContext

suspend fun ChatProcessor.historyLoadRunner() {
    withContext(dispatchersProvider.main) {
        historyLoader()
    }
}
