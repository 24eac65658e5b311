/*
 * Indexes handlers under every push topic each one lists, so a multi-topic handler appears under
 * each topic. Lookups for topics without handlers return an empty list.
 */
package app.notifications

import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import co.touchlab.kermit.Logger

class NotificationHandlerRegistry(
    handlers: List<MessagingCallbacks>,
) {
    init {
        Logger.d(
            "NotificationHandlerRegistry initialized with: ${handlers.size} handlers, " +
                "${handlers.joinToString(", ") { handler -> handler::class.simpleName.toString() }}",
        )
    }

    private val handlersByType: Map<PushTopic, List<MessagingCallbacks>> =
        handlers
            .flatMap { handler -> handler.topics.map { type -> type to handler } }
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })

    /**
     * A handler filed under n topics appears here n times.
     */
    val allHandlers: List<MessagingCallbacks>
        get() = handlersByType.values.flatten()

    fun getHandlers(type: PushTopic): List<MessagingCallbacks> = handlersByType[type].orEmpty()
}
