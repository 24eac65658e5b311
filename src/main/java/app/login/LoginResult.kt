/*
 * Login outcome: a pending deep link, whose url may be null, or none.
 */
package app.login

sealed class LoginResult {
    data class PendingDeepLink(val url: String?) : LoginResult()
    data object NoPendingDeepLink : LoginResult()
}
