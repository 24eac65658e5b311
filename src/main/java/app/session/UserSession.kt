package app.session

/** The signed-in user's details the app-details footer shows. */
object UserSession {
    var userPromotionSpot: String? = null
}
