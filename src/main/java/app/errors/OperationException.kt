/*
 * Failure of a named operation; the message embeds the name, and the payload stays private.
 */
package app.errors

class OperationException(
    operationName: String,
    private val payload: Any?,
) : AppException("Operation error $operationName")
