package app.chat5

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ScrollAfterAddAnimationLambda(
    private val fragment: ChatFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Throws if the view binding has already been released. Falls back to 120 ms when the list
        // has no item animator.
        val animationDuration = fragment.binding.list.itemAnimator?.addDuration ?: 120L
        // Waits out the item add animation before scrolling to the latest message, and is
        // cancelled with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = DelayedScrollToLatest(animationDuration, fragment))
    }
}
