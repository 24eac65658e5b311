package app.chat.model

/**
 * value class represents the standard Uri string format.
 *
 * @property stringValue Known as standard Uri string format.
 */
@JvmInline
value class ContentUri(val stringValue: String) {
    /**
     * The empty companion lets extension functions be called on ContentUri itself.
     */
    companion object
}
