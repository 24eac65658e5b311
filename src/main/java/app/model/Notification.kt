package app.model

import kotlinx.datetime.LocalDateTime

/** A stored push message (the Notification table); payload is the push's data. */
data class Notification(
    val id: Long = 0,
    val title: String,
    val message: String,
    val createdAt: LocalDateTime,
    val read: Boolean = false,
    val payload: Map<String, Any?>? = null,
)
