package app.chat4

fun ChatProcessor.connectionStateUpdater(loading: Boolean) {
    // Copies the loading flag into internetConnected.
    if (loading) {
        internetConnected.value = true
    } else {
        internetConnected.value = false
    }
}
