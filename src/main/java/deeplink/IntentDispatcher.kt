package deeplink

import android.content.Intent
import app.chat.log.SdkFacade
import app.notifications.NotificationHandlerRegistry
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

/** The activity's intents to the push handlers, and the launch referral to the chat's referral state. */
object IntentDispatcher {
    /** The launch code the chat has not had yet. */
    private var pendingReferral: String? = null

    /** The chat sends the code now if it is running, else when it starts (ReferralManager's pending code). */
    suspend fun sendInitialReferral(sourceId: String, referralCode: String?) {
        val code = referralCode ?: return
        val manager = SdkFacade.dependencies.setReferralActionHelper
        Logger.d("Initial referral from $sourceId", tag = "Referral")
        if (manager.initialized) manager.sendReferralCode(code) else pendingReferral = code
    }

    /** After each chat configuration, which clears the manager's pending code: the launch code becomes it. */
    fun handOnReferral() {
        pendingReferral?.let { SdkFacade.dependencies.setReferralActionHelper.referralCode = it }
        pendingReferral = null
    }

    /** A tapped background push opens the app with its data as extras: the handlers route its link. */
    fun handle(intent: Intent) {
        val extras = intent.extras ?: return
        val data = extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        if (data.isEmpty()) return
        GlobalContext.get().getOrNull<NotificationHandlerRegistry>()?.allHandlers?.forEach { it.onDataReceived(data) }
    }
}
