package app.messaging

/** The push topics a MessagingCallbacks handler is filed under in NotificationHandlerRegistry. */
enum class PushTopic { DEFAULT }
