/*
 * Draws three dots side by side and animates them jumping up and back one after another in a
 * repeating wave. Each dot's vertical offset lives in dotYOffsets, written by ObjectAnimator
 * through the three public setters, and each change asks for a redraw in onDraw. The animation set
 * is built and started when the view is attached and cancelled when it is detached, with
 * runningAnimator holding it in between.
 */
package ai.priledex.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.chat.theme.ColorsProvider
import app.ui.dp
import kotlin.jvm.internal.Ref
import app.ui2.AnimationCancelListener
import app.ui2.AnimationEndListener
import viewhelpers.AnimationStartListener
import app.ui2.ChatColorsGetter
import app.ui2.PaintFactory

class PriledexTypingOnNativeAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy(ChatColorsGetter)
    private val paint: Paint by lazy(PaintFactory(this))

    private val dotRadius: Int
    private val dotSpacing: Int
    private val dotJumpOffset: Int

    /**
     * Offsets in pixels for dots 0 to 2, where 0 is the vertical centre and negative values lift a
     * dot higher.
     */
    private val dotYOffsets = FloatArray(3)

    private var runningAnimator: AnimatorSet? = null

    init {
        // Scaled by density and truncated, for example density 2 gives 6.2 and then a 6 px radius.
        dotRadius = (Resources.getSystem().displayMetrics.density * 3.1f).toInt()
        dotSpacing = 10.dp
        // Negative because screen y grows downward; density 3 gives -19.5, which toInt truncates
        // to -19.
        dotJumpOffset = (Resources.getSystem().displayMetrics.density * -6.5f).toInt()

        dotYOffsets.indices.forEach { index ->
            dotYOffsets[index] = 0f
        }

        setBackgroundColor(Color.TRANSPARENT)
        // A ViewGroup skips onDraw by default, so without this the dots would never be drawn.
        setWillNotDraw(false)
    }

    // The offset setters are looked up by name through reflection by ObjectAnimator.
    fun setFirstDotYOffset(value: Float) {
        // An unchanged value returns early and spares an invalidate.
        if (value == dotYOffsets[0]) return

        dotYOffsets[0] = value
        invalidate()
    }

    fun setSecondDotYOffset(value: Float) {
        if (value == dotYOffsets[1]) return

        dotYOffsets[1] = value
        invalidate()
    }

    fun setThirdDotYOffset(value: Float) {
        if (value == dotYOffsets[2]) return

        dotYOffsets[2] = value
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same flag object is handed to both the cancel and the end listener below.
        val isCancelled = Ref.BooleanRef()
        val dotAnimators = (0..2).map { index ->
            val delay = 300L + (100L * index)
            // The pause makes every dot's sequence last the same total: 300 + 300 + 150 + 750 for
            // dot 0 and 500 + 300 + 150 + 550 for dot 2, both 1500 ms.
            val step = 1050L - delay
            // These names must match the setters above, since the animator finds them by name.
            val fieldName = when (index) {
                0 -> "firstDotYOffset"
                1 -> "secondDotYOffset"
                2 -> "thirdDotYOffset"
                else -> throw IllegalStateException("invalid value")
            }

            val setY = ObjectAnimator.ofFloat(this, fieldName, 0f, dotJumpOffset.toFloat())
            setY.interpolator = AccelerateDecelerateInterpolator()
            setY.duration = 300

            val resetY = ObjectAnimator.ofFloat(this, fieldName, dotJumpOffset.toFloat(), 0f)
            resetY.duration = 150

            val wait = ObjectAnimator.ofFloat(this, fieldName, 0f)
            wait.duration = step

            AnimatorSet().apply {
                this.startDelay = delay
                playSequentially(setY, resetY, wait)
            }
        }

        val typingOnNativeAnimator = AnimatorSet().apply {
            playTogether(dotAnimators)
        }

        typingOnNativeAnimator.addListener(AnimationStartListener(this))
        typingOnNativeAnimator.addListener(AnimationCancelListener(this, isCancelled))
        typingOnNativeAnimator.addListener(AnimationEndListener(isCancelled, typingOnNativeAnimator, this))
        typingOnNativeAnimator.start()
        // Kept so onDetachedFromWindow can cancel it; each new attach builds a fresh set.
        runningAnimator = typingOnNativeAnimator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimator?.cancel()
        runningAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f

        (0..2).forEach { index ->
            val x = centerX + (index - 1) * dotSpacing
            val y = centerY + dotYOffsets[index]

            canvas.drawCircle(x, y, dotRadius.toFloat(), paint)
        }
    }

    companion object {
        @JvmStatic
        fun colorsProviderOf(view: PriledexTypingOnNativeAnimationView): ColorsProvider = view.colorsProvider
    }
}
