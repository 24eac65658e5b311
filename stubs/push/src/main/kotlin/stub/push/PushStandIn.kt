/*
 * Stand-in for Google's push service (the FCM servers and Google Play services), which can't be reached here.
 * start() runs Firebase from plain FirebaseOptions (the registrars are the ones the app's manifest lists),
 * and gives a push token: it is kept where FirebaseMessaging keeps its token, so getToken() returns it without
 * a server. deliver() and newToken() hand a message or a new token to a FirebaseMessagingService as Google
 * Play services does (the RECEIVE / NEW_TOKEN intents that FirebaseMessagingService.handleIntent reads).
 */
package stub.push

import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessagingService
import org.json.JSONObject

object PushStandIn {
    const val TOKEN = "stand-in-fid:stand-in-registration" // longer than a bare installation id, as FCM tokens are
    private const val SENDER = "1000"
    private var messages = 0

    fun start(context: Context): String {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:$SENDER:android:0")
                .setProjectId("stand-in").setApiKey("stand-in").setGcmSenderId(SENDER).build())
        }
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        val token = JSONObject().put("token", TOKEN).put("appVersion", version.toString()).put("timestamp", System.currentTimeMillis())
        // Without this marker FirebaseMessaging takes the store for a restored backup and clears it.
        java.io.File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString("|T|$SENDER|*", token.toString()).commit()
        return TOKEN
    }

    fun deliver(service: FirebaseMessagingService, data: Map<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", SENDER).putExtra("google.message_id", "stand-in-${++messages}")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
    }

    fun newToken(service: FirebaseMessagingService, token: String = TOKEN) =
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
}
