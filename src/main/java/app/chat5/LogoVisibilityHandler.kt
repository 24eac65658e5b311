/*
 * Applies each logo-visibility value to the chat logo through setVisibleOrGone.
 */
package app.chat5

import app.ui.setVisibleOrGone

internal class LogoVisibilityHandler(private val fragment: ChatFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) = with(fragment) {
        binding.logo.setVisibleOrGone(isVisible)
    }
}
