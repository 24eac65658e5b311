/*
 * Validation failure with a required message and no cause.
 */
package app.errors

class ValidationException(message: String) : AppException(message) {
}
