package app.session

/** The signed-in user's details the UI shows (smallest version for the app-details footer). */
object UserSession {
    var userPromotionSpot: String? = null
}
