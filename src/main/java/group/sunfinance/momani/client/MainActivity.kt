/*
 * Main screen that draws edge to edge, tags crash, error and analytics logs with the user's
 * identity, sends the initial referral and hosts the Compose root inside a deep-link handler.
 * Identity tagging runs in a lifecycle coroutine at creation and again on every resume, so a fresh
 * launch runs it twice. Incoming intents reach IntentDispatcher.handle from onCreate only on a
 * fresh start, and from onNewIntent when they arrive at an existing instance.
 */
package group.sunfinance.momani.client

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import constants.ReferralConstants
import crash.CrashReporting
import deeplink.IntentDispatcher
import kotlinx.coroutines.launch
import app.logging.ExceptionLogHub
import org.koin.android.ext.android.inject
import profile.ProfileStore
import root.RootConfig
import datastore.AppDataStore
import tracking.AnalyticsLogHub
import ui.deeplink.DeepLinkHandler

class MainActivity : AppCompatActivity() {
    private val storage: AppDataStore by inject()
    private val profile: ProfileStore by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims for both light and dark themes leave the status and navigation bars
        // see-through, so the content is drawn behind them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
        )

        syncUserIdentity()

        // Send the initial referral once at launch.
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the send is cancelled if the activity is destroyed before
            // it finishes.
            IntentDispatcher.sendInitialReferral(
                ReferralConstants.SOURCE_ID,
                AppConfig.features.referralCode,
            )
        }

        setContent {
            DeepLinkHandler(content = RootConfig.create())
        }

        // Handles the intent that started the activity, once (not again when the activity is
        // recreated); onNewIntent covers intents delivered to an existing instance.
        if (savedInstanceState == null) IntentDispatcher.handle(intent)
    }

    /** Tags crash reports, error logs and analytics with the user id and the device id. */
    private fun syncUserIdentity() {
        lifecycleScope.launch {
            val deviceId = profile.getDeviceId()
            val userId = storage.getString("group.sunfinance.USERNAME")
            // With no stored username, only the device id goes into the error-log context; crash
            // reports and analytics stay untagged.
            if (userId == null) {
                ExceptionLogHub.logContext(mapOf("deviceId" to deviceId))
            } else {
                CrashReporting.setUserId(userId)
                ExceptionLogHub.logContext(mapOf("userId" to userId, "deviceId" to deviceId))
                AnalyticsLogHub.logContext(mapOf("userId" to userId))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        IntentDispatcher.handle(intent)
    }

    override fun onResume() {
        super.onResume()
        // Storage is read again on each resume, so a username saved while the activity was in the
        // background gets tagged.
        syncUserIdentity()
    }
}
