package app.messaging

interface MessagingCallbacks {

    fun onNewToken(token: String) {}

    fun onMessageReceived(from: String?, messageId: String?, data: Map<String, String>) {}
    fun onDataReceived(data: Map<String, String>) {}

    /**
     * Implementers must supply topics; every callback defaults to doing nothing.
     */
    val topics: List<String>
}
