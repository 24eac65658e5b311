package app.model

import text.utf8.decodeUtf8

/** Bytes decoded as UTF-8 text by the tree's decoder (a malformed sequence becomes U+FFFD). */
class Decoded(val text: String) {
    companion object {
        fun fromBytes(bytes: ByteArray) = Decoded(bytes.decodeUtf8())
    }
}
