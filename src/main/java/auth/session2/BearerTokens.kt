/*
 * Carries two optional token strings, either of which may be null, with value equality over both.
 */
package auth.session2

class BearerTokens(val accessToken: String? = null, val refreshToken: String? = null) {

    /**
     * This is true whenever a refresh string is set, whatever its content.
     */
    fun hasRefreshToken(): Boolean = refreshToken != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BearerTokens) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two instances with both fields null are equal and share
        // hash 0.
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BearerTokens(accessToken=$accessToken, refreshToken=$refreshToken)"
    }
}
