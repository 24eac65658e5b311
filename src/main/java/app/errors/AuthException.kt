/*
 * Authentication failure carrying only a required message, with no cause attached.
 */
package app.errors

class AuthException(message: String) : AppException(message) {
}
