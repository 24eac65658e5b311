/*
 * Push messaging hooks with no-op default callbacks; implementers must still supply topics.
 */
package app.messaging

interface MessagingCallbacks {

    fun onNewToken(token: String) {}

    fun onMessageReceived(title: String?, body: String?, data: Map<String, Any>) {}
    fun onDataReceived(data: Map<String, Any>) {}

    val topics: List<PushTopic>
}
