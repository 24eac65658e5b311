/*
 * Starts the application: Sentry's app-start timing brackets the whole of onCreate, the
 * application context is stored, the chat SDK is initialized, Crashlytics and analytics collection
 * follow the app config switches, and Koin starts with the app's modules.
 */
package group.sunfinance.momani.client

import android.app.Application
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import app.chat.log.SdkFacade
import app.config.AppConfig
import di.appModules
import io.sentry.android.core.performance.AppStartMetrics
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.logger.PrintLogger
import app.toast.AppContext

open class MainApplication : Application() {
    override fun onCreate() {

        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        AppContext.setContext(applicationContext)
        // The chat SDK's container; the chat screen configures it when it opens.
        SdkFacade.initialize(this)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(AppConfig.features.isCrashlyticsEnabled)
        Firebase.analytics.setAnalyticsCollectionEnabled(AppConfig.features.isAnalyticsEnabled)

        startKoin {
            androidContext(this@MainApplication)
            logger(
                PrintLogger(
                    if (AppConfig.isVerboseLogging) {
                        Level.DEBUG
                    } else {
                        Level.WARNING
                    },
                ),
            )
            modules(appModules())
        }

        // Marks the end of application creation for the start metrics, once Koin has started.
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
