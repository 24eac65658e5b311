package app.link

/** A routed deep link: [route] is the mapped URL the navigation opens. */
data class DeepLink(val route: String)
