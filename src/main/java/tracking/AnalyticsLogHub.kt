package tracking

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** Hands context values to Firebase Analytics: "userId" as the user id, the rest as user properties. */
object AnalyticsLogHub {
    fun logContext(context: Map<String, Any?>) {
        context.forEach { (key, value) ->
            if (key == "userId") Firebase.analytics.setUserId(value?.toString()) else Firebase.analytics.setUserProperty(key, value?.toString())
        }
    }
}
