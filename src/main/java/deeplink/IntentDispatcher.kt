package deeplink

import android.content.Intent
import app.chat.referral.ReferralManager
import app.notifications.NotificationHandlerRegistry
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

/** The activity's intents to the push handlers, and the launch referral to the chat's referral state. */
object IntentDispatcher {
    /** The chat sends the code now if it is running, else when it starts (ReferralManager's pending code). */
    suspend fun sendInitialReferral(sourceId: String, referralCode: String?) {
        val code = referralCode ?: return
        val manager = GlobalContext.get().getOrNull<ReferralManager>() ?: return
        Logger.d("Initial referral from $sourceId", tag = "Referral")
        if (manager.initialized) manager.sendReferralCode(code) else manager.referralCode = code
    }

    /** A tapped background push opens the app with its data as extras: the handlers route its link. */
    fun handle(intent: Intent) {
        val extras = intent.extras ?: return
        val data = extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        if (data.isEmpty()) return
        GlobalContext.get().getOrNull<NotificationHandlerRegistry>()?.allHandlers?.forEach { it.onDataReceived(data) }
    }
}
