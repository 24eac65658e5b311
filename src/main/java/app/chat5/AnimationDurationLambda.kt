package app.chat5

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import binding.ChatBinding

internal class AnimationDurationLambda(
    private val fragment: ChatFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Throws if the view binding has already been released.
        val binding = fragment.binding!! as ChatBinding
        // Fall back to 120 ms when the list has no item animator
        val animationDuration = binding.list.itemAnimator?.addDuration ?: 120L
        // Waits out the item add animation before updating the page, and is cancelled with the
        // view.
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = DelayedPageUpdate(animationDuration, fragment))
    }
}
