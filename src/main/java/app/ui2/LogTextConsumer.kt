package app.ui2

/**
 * Discards the text despite its name; one shared instance serves every caller.
 */
object LogTextConsumer : (String) -> Unit {

    override fun invoke(text: String) = Unit
}
