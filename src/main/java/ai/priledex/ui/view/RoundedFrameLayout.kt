/*
 * A frame layout that paints its own solid or gradient background and clips itself and its
 * children to a rectangle whose four corner radii are set separately. onSizeChanged records the
 * bounds, rebuilds the clip path and outline, and recreates the paint for the new size. The corner
 * setters rebuild the path, and setBackgroundColorType swaps the paint. dispatchDraw clips to the
 * stored path, fills the bounds and draws the children on top.
 */
package ai.priledex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui2.BackgroundColorType
import app.ui2.CornerRadii
import app.ui2.GradientColorType
import app.ui2.RoundedOutlineProvider
import app.ui2.SolidColorType
import app.chat.log.ColorIds
import app.ui.createGradientPaint

open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kept so that onSizeChanged can rebuild the paint, because a gradient paint depends on the
     * view size and may have been created while that size was still zero.
     */
    private var backgroundColorType: BackgroundColorType

    internal var backgroundDrawable: GradientDrawable? = null
    internal var topLeftRadius = 0f
    internal var topRightRadius = 0f
    internal var bottomLeftRadius = 0f
    internal var bottomRightRadius = 0f

    private var backgroundPaint: Paint

    /**
     * Starts as an empty closed path and is replaced by updateClipPath once the bounds are known.
     */
    private var clipPath: Path = Path().apply { close() }
    private var boundsRect: RectF? = null

    private val clipEnabled = true

    init {
        val defaultColor = ContextCompat.getColor(context, ColorIds.roundedFrameBackground)
        backgroundColorType = SolidColorType(defaultColor)
        backgroundPaint = Paint().apply {
            color = defaultColor
        }
        setClipChildren(true)
        setClipToOutline(true)
        setClipToPadding(true)
    }

    /**
     * Does nothing until onSizeChanged has set boundsRect, so radii set before then only take
     * effect on the first size change. The array holds an x and y radius for each corner,
     * clockwise from top-left; setCornerRadiusPx(12) makes all eight values 12f.
     */
    fun updateClipPath() {
        if (clipEnabled) {
            boundsRect?.let { rect ->
                val path = Path()
                val radii = floatArrayOf(
                    topLeftRadius,
                    topLeftRadius, // top-left (x, y)
                    topRightRadius,
                    topRightRadius, // top-right
                    bottomRightRadius,
                    bottomRightRadius, // bottom-right
                    bottomLeftRadius,
                    bottomLeftRadius, // bottom-left (x, y)
                )
                path.addRoundRect(rect, radii, Path.Direction.CW)

                // The outline provider receives the same path that dispatchDraw clips the canvas
                // to.
                setOutlineProvider(RoundedOutlineProvider(path))
                clipPath = path
            }
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // Clipping before super.dispatchDraw makes the rounded shape apply to the children as
        // well. Restoring to saveCount afterwards removes the clip, so later drawing on the canvas
        // is not clipped.
        val saveCount = canvas.save()

        // draw background
        if (clipEnabled) {
            canvas.clipPath(clipPath)
        }
        canvas.drawRect(boundsRect!!, backgroundPaint)

        // continue with normal drawing (children only)
        super.dispatchDraw(canvas)

        canvas.restoreToCount(saveCount)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses the measured size for both the bounds and the gradient; for a 200 by 100 view, the
        // bounds are (0, 0, 200, 100).
        boundsRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        updateClipPath()
        backgroundPaint = when (val colorType: BackgroundColorType = backgroundColorType) {
            is GradientColorType -> createGradientPaint(
                colorType, measuredWidth.toFloat(), measuredHeight.toFloat()
            )
            is SolidColorType -> Paint().apply {
                color = colorType.color
            }
        }
    }

    fun setBackgroundColorType(colorType: BackgroundColorType) {
        backgroundColorType = colorType
        backgroundPaint = when (colorType) {
            is GradientColorType -> createGradientPaint(
                colorType, measuredWidth.toFloat(), measuredHeight.toFloat()
            )
            is SolidColorType -> Paint().apply {
                color = colorType.color
            }
        }
        // Only the paint changes here, so invalidate is needed to repaint; the clip path stays as
        // it was.
        invalidate()
    }

    fun setCornerRadiiPx(radii: CornerRadii) {
        topLeftRadius = radii.topLeft
        topRightRadius = radii.topRight
        bottomLeftRadius = radii.bottomLeft
        bottomRightRadius = radii.bottomRight
        updateClipPath()
        invalidate()
    }

    fun setCornerRadiusPx(radiusPx: Int) {
        topLeftRadius = radiusPx.toFloat()
        topRightRadius = radiusPx.toFloat()
        bottomLeftRadius = radiusPx.toFloat()
        bottomRightRadius = radiusPx.toFloat()
        backgroundDrawable?.setCornerRadius(radiusPx.toFloat())
        updateClipPath()
        invalidate()
    }

    open fun setTopLeftCornerRadius(radiusPx: Float) {
        topLeftRadius = radiusPx
        updateClipPath()
        invalidate()
    }

    open fun setTopRightCornerRadius(radiusPx: Float) {
        topRightRadius = radiusPx
        updateClipPath()
        invalidate()
    }

    open fun setBottomLeftCornerRadius(radiusPx: Float) {
        bottomLeftRadius = radiusPx
        updateClipPath()
        invalidate()
    }

    open fun setBottomRightCornerRadius(radiusPx: Float) {
        bottomRightRadius = radiusPx
        updateClipPath()
        invalidate()
    }
}
