package app.push

import push.PushNotifier
import logging.AppLogger
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.asDeferred

internal class FirebasePushNotifier : PushNotifier {

    init {
        AppLogger.getInstance().log("FirebasePushNotifier is initialized")
    }

    override suspend fun subscribe(topic: String?) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    override suspend fun fetchToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.asDeferred().await()
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Exception) {
            AppLogger.getInstance().log("Error while getting token: $t")
            null
        }
    }
}
