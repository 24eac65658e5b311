package app.telemetry

import app.logging.ExceptionListener
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import io.sentry.Breadcrumb
import io.sentry.Sentry

/** Starts Sentry. No DSN is known for this build, so Sentry stays disabled and sends nothing. */
object SentryConfigurator {
    fun configure() {
        Sentry.init { it.dsn = "" }
    }
}

/** Sends exception context and exceptions to Sentry. */
object SentryLogger : ExceptionListener {
    override fun logContext(context: Map<String, Any?>) {
        Sentry.configureScope { scope -> context.forEach { (key, value) -> scope.setExtra(key, value.toString()) } }
    }

    override fun logException(message: String, throwable: Throwable) {
        Sentry.addBreadcrumb(Breadcrumb.error(message))
        Sentry.captureException(throwable)
    }
}

/** Sends exception context and exceptions to Firebase Crashlytics. */
object CrashlyticsLogger : ExceptionListener {
    override fun logContext(context: Map<String, Any?>) {
        context.forEach { (key, value) -> Firebase.crashlytics.setCustomKey(key, value.toString()) }
    }

    override fun logException(message: String, throwable: Throwable) {
        Firebase.crashlytics.log(message)
        Firebase.crashlytics.recordException(throwable)
    }
}
