/*
 * Implements PushNotifier with the Firebase Messaging singleton, suspending on its tasks for topic
 * subscription and token fetching.
 */
package app.push

import push.PushNotifier
import co.touchlab.kermit.Logger
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await

internal class FirebasePushNotifier : PushNotifier {

    init {
        Logger.i("FirebasePushNotifier is initialized")
    }

    override suspend fun subscribe(topic: String) {
        // Failures here reach the caller, unlike in fetchToken.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).await()
    }

    override suspend fun fetchToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.asDeferred().await()
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Exception) {
            Logger.i("Error while getting token: $t")
            null
        }
    }
}
