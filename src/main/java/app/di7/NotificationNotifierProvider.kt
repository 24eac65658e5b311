package app.di7

import app.chat.notifier.GlobalNotificationNotifier

/**
 * Needs no container: each call returns a new GlobalNotificationNotifier.
 */
object NotificationNotifierProvider : Function0<Any> {
    override fun invoke(): Any {
        return GlobalNotificationNotifier()
    }
}
