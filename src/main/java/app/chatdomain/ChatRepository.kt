package app.chatdomain

/** The app's side of the chat SDK that push handling needs. */
interface ChatRepository {
    /** Hands a new push token to the chat backend (enableAndroidViaFcmNotifications). */
    fun enableNotifications(token: String)
}
