/*
 * A no-argument callback that does nothing when invoked.
 */
package app.ui2

object EmptyAction : () -> Unit {

    override fun invoke() = Unit
}
