package app.status

/** Whether the device has a network connection now. */
interface NetworkStatus {
    fun isOnline(): Boolean
}
