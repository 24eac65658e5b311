package app.chat4

fun ChatProcessor.connectionStateUpdater(isConnected: Boolean) {
    // Copies the connection state into internetConnected.
    if (isConnected) {
        internetConnected.value = true
    } else {
        internetConnected.value = false
    }
}
