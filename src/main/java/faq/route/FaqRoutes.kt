package faq.route

import kotlinx.serialization.Serializable

/** Contact us, signed in (a tab of the main screen). */
@Serializable
data object FaqGraphRoute

/** Contact us from the welcome screen, before sign-in. */
@Serializable
data object FaqGraphUnauthorizedRoute
