package chat.route

import kotlinx.serialization.Serializable

/** The chat screen's navigation route. */
@Serializable
data object ChatRoute
