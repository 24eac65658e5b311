/*
 * Holds a user status manager and has no @Inject constructor, so callers or a provider method must
 * construct it.
 */
package app.chat.usecase

import app.download.UserStatusManager

internal class UserStatusIntervalProvider(val userStatusIntervalManager: UserStatusManager)
