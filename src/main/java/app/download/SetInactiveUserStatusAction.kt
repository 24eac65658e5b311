/*
 * Marks the user inactive through UserStatusManager; the success log runs only if that call
 * returns without throwing.
 */
package app.download

import app.chat.log.SdkLogger

/**
 * Устанавливает неактивный статус пользователя
 */
class SetInactiveUserStatusAction(private val manager: UserStatusManager) {
    suspend operator fun invoke() {
        manager.setUserStatus(false)
        SdkLogger.debug("set inactive userStatus success")
    }
}
