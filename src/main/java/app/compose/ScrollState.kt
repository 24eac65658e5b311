package app.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.Snapshot

/**
 * Scroll position state of a scrollable container, in pixels.
 */
class ScrollState(initial: Int) : ScrollableState {
    /**
     * current scroll position value in pixels
     */
    private val current = mutableIntStateOf(initial)

    private val target = mutableIntStateOf(0)

    val interactionSource: MutableInteractionSource = MutableInteractionSource()

    /**
     * maximum scroll position value in pixels
     */
    private val maximum = mutableIntStateOf(Int.MAX_VALUE)

    /**
     * current scroll position value in pixels
     */
    var currentValue: Int
        get() = current.intValue
        private set(currentValue) {
            current.intValue = currentValue
        }

    override fun dispatchRawDelta(delta: Float): Float = this.scrollable.dispatchRawDelta(delta)
    override val canScrollForward: Boolean get() = canScrollForwardState.value
    override val canScrollBackward: Boolean get() = canScrollBackwardState.value
    override val isScrollInProgress: Boolean get() = this.scrollable.isScrollInProgress
    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) = this.scrollable.scroll(scrollPriority, block)

    /**
     * maximum scroll position value in pixels
     */
    var maximumValue: Int
        get() = maximum.intValue
        set(newMax) {
            // Lowering the maximum below the position pulls the position down with it.
            maximum.intValue = newMax
            // the check below runs without read observation of the current snapshot
            Snapshot.withoutReadObservation {
                // if we are clamped to maxValue, update to a new max
                if (currentValue > newMax) {
                    currentValue = newMax
                }
            }
        }

    fun setTarget(value: Int) {
        target.intValue = value
    }

    // fractional part of the scrolled pixels not yet applied to the position
    private var remainder = 0f

    private val scrollable = ScrollableState { delta: Float ->
        val absolute = (current.intValue + delta + remainder)
        // maximumValue must stay at 0 or above, or coerceIn throws.
        val newValue = absolute.coerceIn(0f, maximum.intValue.toFloat())
        val changed = absolute != newValue
        val consumed = newValue - current.intValue
        // Position 10, delta 2.6, remainder 0 gives 12.6, so position 13 and remainder -0.4.
        val consumedInt = Math.round(consumed)
        current.intValue = current.intValue + consumedInt
        // The rounding error carries into the next delta, so fractional pixels are not lost.
        remainder = consumed - consumedInt

        // return value of a scrollableState is consumed as Float
        if (changed) {
            // Clamped case: position 98, max 100, delta 5 reports 2 consumed.
            consumed
        } else {
            delta
        }
    }

    /**
     * These recompute when currentValue or maximumValue change.
     */
    private val canScrollForwardState = derivedStateOf { currentValue < maximumValue }
    private val canScrollBackwardState = derivedStateOf { currentValue > 0 }

    /**
     * Saver keeps only the position. Maximum and remainder restart from their defaults on restore.
     */
    companion object {
        /**
         * Saves and restores the current scroll position of a [ScrollState].
         */
        val Saver: Saver<ScrollState, *> = Saver(
            // value is current scroll position
            { state: ScrollState -> state.currentValue },
            { value: Int -> ScrollState(value) }
        )
    }
}
