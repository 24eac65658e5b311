/*
 * Holds five immutable configuration values, created only through the nested Builder because the
 * constructor is private. Builder setters store values and return the builder so calls can be
 * chained; build checks the required fields and copies the values into a new instance. Equality,
 * hashing and toString cover all five properties.
 */
package app.chat.log

class SdkConfiguration private constructor(
    val instanceId: String,
    val conversationInitReferral: String?,
    val authenticationType: UserIdentity,
    val chatHost: String,
    val startOnOpen: Boolean
) {
    /**
     * Two configurations are equal only when all five properties match; hashCode combines the same
     * five, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkConfiguration) return false

        if (instanceId != other.instanceId) return false
        if (conversationInitReferral != other.conversationInitReferral) return false
        if (authenticationType != other.authenticationType) return false
        if (chatHost != other.chatHost) return false
        if (startOnOpen != other.startOnOpen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instanceId.hashCode()
        // A null referral contributes 0 before the next multiplication by 31.
        result = 31 * result + (conversationInitReferral?.hashCode() ?: 0)
        result = 31 * result + authenticationType.hashCode()
        result = 31 * result + chatHost.hashCode()
        result = 31 * result + startOnOpen.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriledexConfiguration(instanceId='$instanceId', " +
                "conversationInitReferral=$conversationInitReferral, " +
                "authenticationType=$authenticationType, " +
                "chatHost=$chatHost, " +
                "startOnOpen=$startOnOpen)"
    }

    class Builder {
        private var instanceId: String? = null
        private var conversationInitReferral: String? = null
        private var authenticationType: UserIdentity? = null
        private var chatHost: String? = null
        /**
         * Has no setter, so every configuration built here gets startOnOpen = true.
         */
        private val isStartOnOpen: Boolean = true

        fun setInstanceId(instanceId: String): Builder {
            this.instanceId = instanceId
            return this
        }

        fun setConversationInitReferral(conversationInitReferral: String?): Builder {
            this.conversationInitReferral = conversationInitReferral
            return this
        }

        fun setAuthenticationType(authenticationType: UserIdentity): Builder {
            this.authenticationType = authenticationType
            return this
        }

        /**
         * Accepts null, but build then throws just as if chatHost had never been set.
         */
        fun setChatHost(chatHost: String?): Builder {
            this.chatHost = chatHost
            return this
        }

        /**
         * error throws IllegalStateException; arguments are evaluated in order, so with several
         * fields missing the message names instanceId first, then authenticationType, then
         * chatHost. conversationInitReferral may stay null.
         */
        fun build(): SdkConfiguration {
            return SdkConfiguration(
                instanceId = instanceId ?: error("instanceId not set!"),
                conversationInitReferral = conversationInitReferral,
                authenticationType = authenticationType ?: error("authenticationType not set!"),
                chatHost = chatHost ?: error("chatHost not set!"),
                startOnOpen = isStartOnOpen
            )
        }
    }
}
