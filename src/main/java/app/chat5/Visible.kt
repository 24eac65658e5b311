/*
 * Notification bar state that shows the given notification model.
 */
package app.chat5

import app.ui2.NotificationModel

data class Visible(val notification: NotificationModel) : NotificationBarState()
