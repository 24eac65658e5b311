/*
 * Sealed identities that setConfiguration maps onto internal authentication types.
 */
package app.chat.log

sealed class UserIdentity {
    data object Anonymous : UserIdentity()
    data class JwtToken(val userId: String, val conversationId: String, val token: String) : UserIdentity()
}
