package app.chat.model

/**
 * Data class to carry the initial configuration.
 *
 * @property instanceId The instance code.
 * @property conversationInitReferral The referral parameter used when the conversation is initialized.
 * @property authenticationType The way to authenticate.
 * @property chatHost The chat host name related with the instance.
 * @property startOnOpen The flag to start on open.
 */
data class Configuration(
    val instanceId: String,
    val conversationInitReferral: String,
    val authenticationType: AuthenticationType,
    val chatHost: String,
    val startOnOpen: Boolean,
)
