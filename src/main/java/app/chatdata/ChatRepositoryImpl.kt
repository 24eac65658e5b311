/*
 * Passes the push token to the chat SDK, logging a warning on failure and a debug line on success.
 */
package app.chatdata

import app.chat.log.SdkFacade
import app.chatdomain.ChatRepository
import co.touchlab.kermit.Logger

class ChatRepositoryImpl : ChatRepository {
    override fun enableNotifications(token: String) = SdkFacade.enableNotifications(
        token,
        { error -> Logger.w("Chat push token not sent: $error") },
        { Logger.d("Chat push token sent") },
    )
}
