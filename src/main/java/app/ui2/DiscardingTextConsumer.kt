/*
 * A (String) -> Unit consumer that takes any text and drops it.
 */
package app.ui2

object DiscardingTextConsumer : (String) -> Unit {

    /**
     * Nothing is stored or passed on, so each call has no effect.
     */
    override fun invoke(text: String) = Unit
}
