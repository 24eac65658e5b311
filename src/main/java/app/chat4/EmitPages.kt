package app.chat4

import app.chat.model.Message
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the history starting from [since] and emits it, or an empty list if loading fails.
 */
suspend fun ChatProcessor.emitPages(subscriber: FlowCollector<List<Message>>, since: Long) {
    // A failed load emits an empty list, so the subscriber still gets one value.
    val history = try {
        loadHistoryFrom(since)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }
    subscriber.emit(history ?: emptyList())
}
