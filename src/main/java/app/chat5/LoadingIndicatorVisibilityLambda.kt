/*
 * Drives the same progress view as InitialLoadingVisibilityLambda, so whichever of the two runs
 * last decides its visibility.
 */
package app.chat5

import app.ui.setVisibleOrGone

internal class LoadingIndicatorVisibilityLambda(val fragment: ChatFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        val initialLoadingView = fragment.binding.progress
        initialLoadingView.setVisibleOrGone(visible)
    }
}
