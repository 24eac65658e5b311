package app.chat4

// Predicate that passes once the connection is up.
fun connectionFlagMapper(
    isConnected: Boolean
): Boolean {
    // The status itself is the predicate result.
    return isConnected
}
