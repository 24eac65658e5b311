/*
 * Marks the user active through UserStatusManager and logs only after that call returns;
 * exceptions reach the caller.
 */
package app.download

import app.chat.log.SdkLogger

/**
 * Устанавливает активный статус пользователя
 */
class SetActiveUserStatusAction(private val manager: UserStatusManager) {
    suspend operator fun invoke() {
        manager.setUserStatus(true)
        SdkLogger.debug("set active userStatus success")
    }
}
