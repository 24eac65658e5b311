/*
 * Logs each URL click and sends a WebBrowser event for its address. runCatching swallows any
 * exception from logging or sending.
 */
package app.chat5

import notifier.UrlClickData
import app.logging.EventLogger

class UrlClickCollector(private val viewModel: ChatViewModel) : suspend (UrlClickData) -> Unit {
    override suspend fun invoke(event: UrlClickData) {
        runCatching {
            EventLogger.logLinkOpened()
            val url = event.url
            viewModel.events.trySend(WebBrowser(url))
        }
    }
}
