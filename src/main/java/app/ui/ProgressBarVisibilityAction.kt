/*
 * Lets a ProgressBar act as a Boolean callback: true shows it and false makes it GONE.
 */
package app.ui

import android.widget.ProgressBar

class ProgressBarVisibilityAction(private val progressBar: ProgressBar) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        progressBar.setVisibleOrGone(isVisible)
    }


}
