/*
 * Module-internal injectable wrapper that exposes the user status manager as
 * userStatusIntervalManager.
 */
package app.chat.usecase

import app.download.UserStatusManager
import javax.inject.Inject

internal class UserStatusIntervalHolder @Inject constructor(val userStatusIntervalManager: UserStatusManager)
