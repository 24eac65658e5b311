package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in main screen (MainNav with its bottom bar) in the outer NavHost. */
@Serializable
@SerialName("app.navigation.SectionHeaderItem")
data object MainRoute

/** The logout confirmation dialog in MainNav. */
@Serializable
data object LogoutRoute
