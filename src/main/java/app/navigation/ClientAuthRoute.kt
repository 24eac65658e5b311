package app.navigation

import kotlinx.serialization.Serializable

/** The sign-in graph's destination (welcome, phone and PIN steps). */
@Serializable
data object ClientAuthRoute
