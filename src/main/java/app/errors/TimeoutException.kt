/*
 * Timeout failure with a required message and no cause.
 */
package app.errors

class TimeoutException(message: String) : AppException(message) {
}
