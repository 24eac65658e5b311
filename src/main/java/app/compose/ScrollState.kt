package app.compose

import C0.j0_2
import E0.k_2
import E0.l_2
import k1.K1_2
import k1.V1_2
import t1.v_2

/**
 * Scroll position state of a scrollable container, in pixels.
 */
class ScrollState(initial: Int) : j0_2 {
    /**
     * current scroll position value in pixels
     */
    private val current = K1_2.a(initial)

    private val target = K1_2.a(0)

    val mutatorMutex: l_2 = k_2.a()

    /**
     * maximum scroll position value in pixels
     */
    private val maximum = K1_2.a(Int.MAX_VALUE)

    /**
     * current scroll position value in pixels
     */
    var currentValue: Int
        get() = current.d()
        private set(currentValue) {
            current.i(currentValue)
        }

    override fun e(delta: Float): Float = this.scrollable.e(delta)
    override fun d(): Boolean = canScrollForward.value
    override fun c(): Boolean = canScrollBackward.value
    override fun a(): Boolean = this.scrollable.a()
    override suspend fun b(priority: ImageDimensions, block: suspend (Any?) -> Unit) = this.scrollable.b(priority, block)

    /**
     * maximum scroll position value in pixels
     */
    var maximumValue: Int
        get() = maximum.d()
        set(newMax) {
            // Lowering the maximum below the position pulls the position down with it.
            maximum.i(newMax)
            // the check below runs without read observation of the current snapshot
            val snapshots = u1.l_2.e
            val previous = snapshots.d()
            val readObserver = previous?.g()
            val entered = snapshots.e(previous)
            try {
                // if we are clamped to maxValue, update to a new max
                if (currentValue > newMax) {
                    currentValue = newMax
                }
            } finally {
                // The previous snapshot is restored even if the assignment throws.
                snapshots.l(previous, entered, readObserver)
            }
        }

    fun setTarget(value: Int) {
        target.i(value)
    }

    // fractional part of the scrolled pixels not yet applied to the position
    private var remainder = 0f

    private val scrollable = C0.l0_2.b { delta: Float ->
        val absolute = (current.d() + delta + remainder)
        // maximumValue must stay at 0 or above, or coerceIn throws.
        val newValue = absolute.coerceIn(0f, maximum.d().toFloat())
        val changed = absolute != newValue
        val consumed = newValue - current.d()
        // Position 10, delta 2.6, remainder 0 gives 12.6, so position 13 and remainder -0.4.
        val consumedInt = Math.round(consumed)
        current.i(current.d() + consumedInt)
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
    private val canScrollForward = V1_2.d { currentValue < maximumValue }
    private val canScrollBackward = V1_2.d { currentValue > 0 }

    /**
     * Saver keeps only the position. Maximum and remainder restart from their defaults on restore.
     */
    companion object {
        /**
         * Saves and restores the current scroll position of a [ScrollState].
         */
        val Saver: v_2 = t1.y_2.e(
            // value is current scroll position
            { _: t1.z_2, state: ScrollState -> state.currentValue },
            { value: Int -> ScrollState(value) }
        )
    }
}
