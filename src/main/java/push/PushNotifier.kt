package push

/** Gives the device's push token and subscribes it to topics (FirebasePushNotifier). */
interface PushNotifier {
    suspend fun subscribe(topic: String)

    suspend fun fetchToken(): String?
}
