/*
 * Applies each pressed-state change to the logo button's selected-state styling.
 */
package app.ui2

import ai.priledex.ui.view.PriledexLogoButtonView

class LogoPressedStateFunction(private val view: PriledexLogoButtonView) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        view.applySelectedState(value)
    }
}
