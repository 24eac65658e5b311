package crash

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import io.sentry.Sentry
import io.sentry.protocol.User

/** Tags crash reports (Crashlytics and Sentry) with the signed-in user. */
object CrashReporting {
    fun setUserId(userId: String) {
        Firebase.crashlytics.setUserId(userId)
        Sentry.setUser(User().apply { id = userId })
    }
}
