package app.download

import android.content.Context
import app.chat.dispatchers.DispatchersProvider
import app.chat.scope.ResettableScope

/**
 * The chat screen's user session: when the user last acted (kept in preferences too), the chat the
 * typing status is sent for while the screen shows (none until one is set), and that job's scope.
 */
class SessionManager(context: Context, dispatchersProvider: DispatchersProvider) {
    var lastActiveTime = 0L
    var currentChatId: String? = null
    val typingScope = ResettableScope(dispatchersProvider.dispatcher)
    val lastActiveTimeStorage = LastActiveTimeStorage(context)

    class LastActiveTimeStorage(context: Context) {
        private val preferences = context.getSharedPreferences("chat_session", Context.MODE_PRIVATE)
        fun save(time: Long) = preferences.edit().putLong("last_active_time", time).apply()
    }
}
