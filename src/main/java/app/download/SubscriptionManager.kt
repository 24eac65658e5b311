package app.download

import app.chat4.ChatProcessor

/**
 * Holds the running chat processor (its subscriptions and loops) so that a new configuration or a
 * logout stops it; the container builds a new one on next use.
 */
class SubscriptionManager {
    @Volatile
    var processor: ChatProcessor? = null

    fun clear() {
        processor?.let {
            it.uploadScope.reset()
            it.scope.reset()
        }
        processor = null
    }
}
