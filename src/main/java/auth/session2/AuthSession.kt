/*
 * Bundles a user id with an access token and a refresh token as a value whose equality and hash
 * cover all three fields.
 */
package auth.session2

class AuthSession(val userId: UserId, val accessToken: Token, val refreshToken: Token){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSession) return false

        if (userId != other.userId) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the same fields as equals, so equal sessions always hash alike; each step
        // multiplies by 31 before adding, so field order matters.
        var result = userId.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthSession(userId=$userId, accessToken=$accessToken, refreshToken=$refreshToken)"
    }
}
