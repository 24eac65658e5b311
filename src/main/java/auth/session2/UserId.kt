/*
 * Wraps an id string with value equality; toString yields the bare id, so it prints as-is.
 */
package auth.session2

class UserId(private val id: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserId) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return id
    }
}
