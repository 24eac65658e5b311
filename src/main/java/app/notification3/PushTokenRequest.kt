/*
 * JSON request body that carries the token under the pushToken key.
 */
package app.notification3

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(
    val pushToken: String,
)
