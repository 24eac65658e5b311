package app.navigation

import kotlinx.serialization.Serializable

/** The signed-in main screen (MainNav with its bottom bar) in the outer NavHost. */
@Serializable
data object SectionHeaderItem

/** The logout confirmation dialog in MainNav. */
@Serializable
data object LogoutRoute
