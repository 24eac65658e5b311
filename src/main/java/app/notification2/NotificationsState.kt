/*
 * Immutable state holder grouping a text, the notification list, the current selection and a
 * progress state.
 */
package app.notification2

import app.model.Notification
import app.state.LoginState

data class NotificationsState(
	val text: String = "HELLO",
	val notifications: List<Notification> = emptyList(),
	val selectedNotification: Notification? = null,
	val progressBarState: LoginState = LoginState.Idle,
)
