package notifier

import kotlinx.coroutines.channels.Channel

enum class LinkSource { InlineText }

data class UrlClickData(val url: String, val source: LinkSource)

/**
 * Hands the links clicked in message texts to whoever collects clicks (the chat screen opens them).
 */
class UrlClickNotifier {
    val clicks = Channel<UrlClickData>(Channel.UNLIMITED)

    fun notifyUrlClicked(data: UrlClickData) {
        clicks.trySend(data)
    }
}
