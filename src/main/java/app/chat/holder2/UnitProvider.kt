/*
 * A function object that takes no arguments, does nothing and returns Unit.
 */
package app.chat.holder2

internal object UnitProvider : () -> Unit {

    override fun invoke() = Unit
}
