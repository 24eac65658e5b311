/*
 * Closed WebSocket failure; the message embeds the code and reason, and a missing reason shows as
 * 'null'.
 */
package app.errors

class WebSocketClosedException(
    private val code: Int,
    private val reason: String? = null,
    cause: Throwable? = null,
) : AppException("WebSocket Closed code='$code' reason='$reason'", cause) {
}
