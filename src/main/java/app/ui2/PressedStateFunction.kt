/*
 * Passes each pressed-state change to the action button so that its background colour follows it.
 */
package app.ui2

import ai.priledex.ui.view.ActionButtonView

internal class PressedStateFunction(private val view: ActionButtonView) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        view.setPressedStateDependentBackgroundColor(value)
    }
}
