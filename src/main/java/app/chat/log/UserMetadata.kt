/*
 * Holds optional user profile fields, each nullable, with value equality over all eight. Instances
 * come only from the nested Builder, usually through buildMetadata, which runs a configuration
 * block on a fresh builder and then calls build.
 */
package app.chat.log

class UserMetadata private constructor(
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val locale: String?,
    val timeZone: String?,
    val phoneNumber: String?,
    val email: String?,
    val extraParams: Map<*, *>?
) {
    /**
     * Compares all eight fields with ==, so extraParams maps are equal when they hold the same
     * entries, whatever the map implementation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMetadata) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (name != other.name) return false
        if (locale != other.locale) return false
        if (timeZone != other.timeZone) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (extraParams != other.extraParams) return false
        return true
    }

    /**
     * Null fields contribute 0, so metadata with every field null hashes to 0: each step is 31 * 0
     * + 0.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriledexMetadata(" +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "name=$name, " +
                "locale=$locale, " +
                "timeZone=$timeZone, " +
                "phoneNumber=$phoneNumber, " +
            "email=$email," +
            " extraParams=$extraParams)"
    }


    /**
     * Every field starts null; build passes along whatever is currently stored, so any field not
     * set stays null in the result.
     */
    class Builder {
        private var firstName: String? = null
        private var lastName: String? = null
        private var name: String? = null
        private var locale: String? = null
        private var timeZone: String? = null
        private var phoneNumber: String? = null
        private var email: String? = null
        private var extraParams: Map<*, *>? = null

        /**
         * Setters return Unit instead of the builder, so they are called as separate statements,
         * for example inside a buildMetadata block.
         */
        fun setFirstName(firstName: String?) {
            this.firstName = firstName
        }

        fun setLastName(lastName: String?) {
            this.lastName = lastName
        }

        fun setName(name: String?) {
            this.name = name
        }

        fun setPhoneNumber(phoneNumber: String?) {
            this.phoneNumber = phoneNumber
        }

        /**
         * Each call creates a new instance from the current values; the builder can be reused, and
         * later setter calls do not change instances already built.
         */
        fun build(): UserMetadata {
            return UserMetadata(
                firstName = firstName,
                lastName = lastName,
                name = name,
                locale = locale,
                timeZone = timeZone,
                phoneNumber = phoneNumber,
                email = email,
                extraParams = extraParams
            )
        }
    }
}
