/*
 * Shows the fragment's progress view when the flag is true and hides it when the flag is false.
 */
package app.chat5

import app.ui.setVisibleOrGone

internal class InitialLoadingVisibilityLambda(val fragment: ChatFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        val initialLoadingView = fragment.binding.progress
        initialLoadingView.setVisibleOrGone(visible)
    }
}
