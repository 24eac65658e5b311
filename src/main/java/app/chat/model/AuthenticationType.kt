package app.chat.model

sealed interface AuthenticationType

object BasicAuth : AuthenticationType

data class TokenAuth(val userId: String, val conversationId: String, val jwtToken: String) : AuthenticationType

sealed interface AuthMethod

object AnonymousAuth : AuthMethod

data class InstanceAuth(val instanceId: String) : AuthMethod

/** cacheKey is the conversation the session talks in (the user id for anonymous sessions). */
data class AuthSession(val instanceId: String, val userId: String, val cacheKey: String, val token: String) {
    val sessionId: String get() = cacheKey
}
