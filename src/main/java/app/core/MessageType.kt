package app.core

/** A message for the user: an error, or a debug note. */
sealed class MessageType(private val value: String) {
    fun text(): String = value

    class ErrorMessage(value: String) : MessageType(value)

    class DebugMessage(value: String) : MessageType(value)
}
