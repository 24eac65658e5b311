/*
 * A shared no-op callback for places where a listener must be set but nothing should happen.
 */
package app.chat.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
