package app.login

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/** The analytics event of a successful login. */
object LoginAnalytics {
    fun logLogin(username: String) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }
}
