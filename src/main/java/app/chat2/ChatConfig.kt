/*
 * Serializable chat settings; names default to "Anonymous" when absent, while user id and token
 * may be null.
 */
package app.chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.feature.chat.domain.model.ChatConfig")
data class ChatConfig(
    val userId: String?,
    val firstName: String = "Anonymous",
    val lastName: String = "Anonymous",
    val token: String?,
)
