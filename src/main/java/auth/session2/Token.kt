/*
 * Pairs a token string with the LocalDateTime it expires at; two tokens are equal only when both
 * the string and the expiry match.
 */
package auth.session2

import kotlinx.datetime.LocalDateTime

class Token(val value: String, val expiresAt: LocalDateTime) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (value != other.value) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    override fun hashCode(): Int {
        // The expiry is mixed in with multiplier 31, covering the same fields equals checks.
        var result = value.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Token(value=$value, expiresAt=$expiresAt)"
    }
}
