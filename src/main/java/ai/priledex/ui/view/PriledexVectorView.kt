/*
 * Displays a shape from a vector drawable XML resource by clipping the canvas to the vector's path
 * and filling the padded area with a solid or gradient paint. Loading parses the XML into a
 * VectorModel that holds the raw path. fitPathToView then derives a scaled copy, and updatePaint
 * builds the paint; onSizeChanged and the scaleType setter rerun both steps. onDraw needs
 * scaledPath whenever vectorModel is set, which holds because the only place a fresh model is
 * built is followed at once by fitPathToView. The vector's default size becomes the view's minimum
 * size, which onMeasure uses.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import ai.priledex.R
import app.chat.scope.ChangeListenerProperty
import org.xmlpull.v1.XmlPullParser
import app.chat.log.SdkLogger
import app.ui.createGradientPaint
import app.ui.toPx
import app.ui2.ColorType
import app.ui2.GradientColorType
import app.ui2.ScaleType
import app.ui2.SolidColorType
import app.ui2.VectorModel
import kotlin.math.min

/**
 * A view that can display vector resources embedded in the app.
 */
class PriledexVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Built by updatePaint; stays null until a vector is loaded, and onDraw draws nothing while it
     * is null.
     */
    private var fillPaint: Paint? = null
    /**
     * Parsed vector data; null until a resource is set, and onDraw and the fit and paint steps all
     * return early while it is null.
     */
    internal var vectorModel: VectorModel? = null
    /**
     * Padded area that is filled through the path clip; null until the first onSizeChanged.
     */
    internal var contentRect: RectF? = null

    // Declared before the init block, which assigns it
    var scaleType: ScaleType by ChangeListenerProperty(ScaleType.FIT_CENTER) {
        // Each change recomputes the scaled path and the paint, since both depend on the draw size
        // that the scale type picks.
        fitPathToView()
        updatePaint()
        invalidate()
    }

    init {
        var parsedScaleType = ScaleType.FIT_CENTER
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PriledexVectorView, 0, 0,
        )
        try {
            // Enum values 0 and 1 map to CENTER and CENTER_INSIDE; a missing attribute (-1) or any
            // other value keeps FIT_CENTER.
            when (typedArray.getInt(R.styleable.PriledexVectorView_scaleType, -1)) {
                0 -> parsedScaleType = ScaleType.CENTER
                1 -> parsedScaleType = ScaleType.CENTER_INSIDE
            }
            // Assigned before the drawable is loaded so that the first fit already uses the
            // configured scale type.
            scaleType = parsedScaleType
            typedArray.getResourceId(R.styleable.PriledexVectorView_vectorDrawable, -1).also { drawableId ->
                if (drawableId != -1) {
                    setVectorDrawableResourceId(drawableId)
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if loading the drawable
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Height the vector is scaled into: FIT_CENTER takes the full padded height, CENTER the
     * vector's own height, and CENTER_INSIDE the smaller of the two. For example, a 48 px vector
     * in a 200 px view stays 48, and in a 30 px view it becomes 30. Returns 0 with no vector.
     */
    private fun getVectorDrawableDrawHeight(): Float {
        val vectorModel = vectorModel ?: return 0f
        val realHeight = vectorModel.defaultHeightPx
        val measureHeight = getMeasuredHeightMinusPaddings()
        return when (scaleType) {
            ScaleType.FIT_CENTER -> measureHeight
            ScaleType.CENTER -> realHeight
            ScaleType.CENTER_INSIDE -> if (measureHeight > realHeight) realHeight else measureHeight
        }
    }

    /**
     * Width counterpart of getVectorDrawableDrawHeight, with the same rule for each scale type.
     */
    private fun getVectorDrawableDrawWidth(): Float {
        val vectorModel = vectorModel ?: return 0f
        val realWidth = vectorModel.defaultWidthPx
        val measureWidth = getMeasuredWidthMinusPaddings()
        return when (scaleType) {
            ScaleType.FIT_CENTER -> measureWidth
            ScaleType.CENTER -> realWidth
            ScaleType.CENTER_INSIDE -> if (measureWidth > realWidth) realWidth else measureWidth
        }
    }

    /**
     * Change the used paint based on the color value.
     */
    private fun updatePaint() {
        val vectorModel = vectorModel ?: return
        val colorType = vectorModel.colorType
        // A gradient is built for the current draw width and height, so it must be rebuilt after
        // any size or scale change; a solid paint only carries the colour.
        fillPaint = when (colorType) {
            is GradientColorType -> createGradientPaint(
                colorType,
                getVectorDrawableDrawWidth(),
                getVectorDrawableDrawHeight()
            )
            is SolidColorType -> Paint().apply {
                color = colorType.color
            }
        }
    }

    /**
     * Walks the parser's events up to END_DOCUMENT, reading the vector element's sizes and
     * viewport and each path element's pathData and fillColor.
     */
    private fun loadVectorResource(@DrawableRes resId: Int) {
        var defaultWidth = 0f
        var defaultHeight = 0f
        var viewportWidth = 0f
        var viewportHeight = 0f
        var pathData = ""
        // Kept when no path declares a fillColor.
        @ColorInt var color = ContextCompat.getColor(context, android.R.color.black)

        context.resources.getXml(resId).use { xml ->
            var eventType = xml.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                val name = xml.name
                when (eventType) {
                    XmlPullParser.START_TAG -> when (name) {
                        "vector" -> {
                            // Letters are stripped, so "24dp" becomes "24". The value is then
                            // truncated to a whole number before toPx, so "24.5dp" counts as 24.
                            defaultWidth = xml.findAttributeIndex(
                                "width"
                            )?.let { index ->
                                xml.getAttributeValue(index).filter {
                                    !it.isLetter()
                                }.toFloat().toInt().toPx()
                            } ?: defaultWidth

                            defaultHeight = xml.findAttributeIndex(
                                "height"
                            )?.let { index ->
                                xml.getAttributeValue(index).filter {
                                    !it.isLetter()
                                }.toFloat().toInt().toPx()
                            } ?: defaultHeight

                            // Viewport sizes are truncated the same way but stay in viewport
                            // units, not pixels.
                            viewportWidth = xml.findAttributeIndex(
                                "viewportWidth",
                            )?.let { index ->
                                xml.getAttributeValue(index).filter {
                                    !it.isLetter()
                                }.toFloat().toInt().toFloat()
                            } ?: viewportWidth

                            viewportHeight = xml.findAttributeIndex(
                                "viewportHeight",
                            )?.let { index ->
                                xml.getAttributeValue(index).filter {
                                    !it.isLetter()
                                }.toFloat().toInt().toFloat()
                            } ?: viewportHeight
                        }

                        "path" -> {
                            // Data from every path element is appended to one string, so several
                            // paths become one Path drawn in one colour; a path without pathData
                            // adds nothing.
                            pathData += xml.findAttributeIndex(
                                "pathData"
                            )?.let { index ->
                                xml.getAttributeValue(index)
                            } ?: ""

                            // The last fillColor found wins. It is read through the theme, so a
                            // literal colour, a colour resource and a theme attribute all resolve.
                            color = xml.findAttributeIndex(
                                "fillColor"
                            )?.let {
                                context.obtainStyledAttributes(xml, intArrayOf(android.R.attr.fillColor)).run {
                                    getColor(0, color).also { recycle() }
                                }
                            } ?: color
                        }
                    }
                }
                eventType = xml.next()
            }
        }

        // scaledPath starts null; setVectorDrawableResourceId fits it right after this returns,
        // which onDraw relies on.
        vectorModel = VectorModel(
            defaultWidthPx = defaultWidth,
            defaultHeightPx = defaultHeight,
            viewPortWidth = viewportWidth,
            viewPortHeight = viewportHeight,
            pathData = pathData,
            path = PathParser.createPathFromPathData(pathData),
            scaledPath = null,
            colorType = SolidColorType(color)
        )

        // These feed suggestedMinimumWidth and suggestedMinimumHeight, which onMeasure turns into
        // the size used when not forced.
        minimumWidth = defaultWidth.toInt()
        minimumHeight = defaultHeight.toInt()
    }

    /**
     * Based on the current view and data sizes, scales and moves the path to fit the view.
     */
    private fun fitPathToView() {
        val vectorModel = vectorModel ?: return
        // Each fit starts from a copy of the unscaled path, so repeated fits for a new size or
        // scale type never compound earlier transforms.
        val path = Path(vectorModel.path)
        val scaleWidth = getVectorDrawableDrawWidth()
        val parentWidth = this.measuredWidth.toFloat()
        val scaleHeight = getVectorDrawableDrawHeight()
        val parentHeight = this.measuredHeight.toFloat()
        val matrix = Matrix()
        val currentModel = this.vectorModel
            ?: throw IllegalStateException("vectorModel needed to correctly create path")
        // Centring uses the full measured size: the viewport's centre is moved onto the view's
        // centre before scaling about that same point.
        val widthShift = parentWidth / 2 - (currentModel.viewPortWidth / 2)
        val heightShift = parentHeight / 2 - (currentModel.viewPortHeight / 2)
        matrix.postTranslate(widthShift, heightShift)

        // The smaller ratio keeps the aspect ratio and the whole viewport inside the draw area.
        // Example: a 200x100 view, no padding, a 24x24 viewport and FIT_CENTER give a shift of
        // (88, 38) and a scale of min(200/24, 100/24) ≈ 4.17, so x 0..24 lands on 50..150 and y
        // 0..24 lands on 0..100.
        val scale = min(scaleWidth / currentModel.viewPortWidth, scaleHeight / currentModel.viewPortHeight)
        matrix.postScale(
            scale,
            scale,
            parentWidth / 2,
            parentHeight / 2
        )
        path.transform(matrix)
        // Only scaledPath changes; the raw path stays for the next fit.
        this.vectorModel = vectorModel.copy(scaledPath = path)
    }

    override fun onDraw(canvas: Canvas) {
        val vectorModel = vectorModel ?: return

        // Restoring to this checkpoint undoes the clip so it does not affect later drawing on the
        // canvas.
        val checkpoint = canvas.save()
        val path = vectorModel.scaledPath!!
        // The shape comes from the clip: the paint fills the whole content rect, and only the part
        // inside the path shows.
        canvas.clipPath(path)
        val contentRect = contentRect
        val fillPaint = fillPaint
        if (contentRect != null && fillPaint != null) {
            canvas.drawRect(contentRect, fillPaint)
        }
        canvas.restoreToCount(checkpoint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Smallest size that shows the vector at its default size plus padding; for example, a 48
        // px vector with 8 px padding on each side needs 64.
        val minAllowedWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val minAllowedHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        // EXACTLY takes the given size, AT_MOST the smaller of the minimum and the limit, and
        // UNSPECIFIED the minimum. With a 64 px minimum and AT_MOST 50, the width is 50 and the
        // debug line is logged.
        val width: Int = MeasureSpec.getMode(widthMeasureSpec).let { mode ->
            val maxSize = MeasureSpec.getSize(widthMeasureSpec)
            val shouldForceUserDefinedWidth = mode == MeasureSpec.EXACTLY
            val isLimited = mode == MeasureSpec.AT_MOST
            when {
                shouldForceUserDefinedWidth -> maxSize
                isLimited -> minOf(minAllowedWidth, maxSize)
                else -> minAllowedWidth
            }
        }
        if (width < minAllowedWidth) {
            SdkLogger.debug(
                "View is too small, content might get cut"
            )
        }

        // Same rules as for the width.
        val height: Int = MeasureSpec.getMode(heightMeasureSpec).let { mode ->
            val maxSize = MeasureSpec.getSize(heightMeasureSpec)
            val shouldForceUserDefinedHeight = mode == MeasureSpec.EXACTLY
            val isLimited = mode == MeasureSpec.AT_MOST
            when {
                shouldForceUserDefinedHeight -> maxSize
                isLimited -> minOf(minAllowedHeight, maxSize)
                else -> minAllowedHeight
            }
        }
        if (height < minAllowedHeight) {
            SdkLogger.debug(
                "View is too small, content might get cut"
            )
        }
        setMeasuredDimension(
            width, height
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect is built even before a vector exists, so a vector set later at this size has it.
        contentRect = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            measuredWidth.toFloat() - paddingRight,
            measuredHeight.toFloat() - paddingBottom
        )
        // The path and paint are refitted for the new size.
        fitPathToView()
        updatePaint()
    }

    /**
     * Sets the color type used to draw the vector onto the output. Uses
     * [createGradientPaint] to handle [GradientColorType].
     */
    fun setFillColorType(fillColorType: ColorType) {
        // With no vector loaded, the copy is null and the colour is not kept; a later resource
        // load starts again from the XML's solid fill colour.
        vectorModel = vectorModel?.copy(colorType = fillColorType)
        updatePaint()
        invalidate()
    }

    private fun getMeasuredWidthMinusPaddings(): Float {
        // Inner width used by the scale types; it goes negative when the padding exceeds the
        // measured width.
        return (measuredWidth - paddingStart - paddingEnd).toFloat()
    }

    private fun getMeasuredHeightMinusPaddings(): Float {
        return (measuredHeight - paddingTop - paddingBottom).toFloat()
    }

    /**
     * The resource from which the vector data is taken. Calling this method will reset the
     * values set by the constructor.
     * If setting works correctly, the view will redraw itself to display the newest image.
     */
    fun setVectorDrawableResourceId(@DrawableRes resourceId: Int) {
        // The model must exist before fitting, and the paint uses the same draw size; invalidate
        // then redraws with the new shape.
        loadVectorResource(resourceId)
        fitPathToView()
        updatePaint()
        invalidate()
    }

    /**
     * Linear scan that returns the first attribute whose name matches, or null when the element
     * has none.
     */
    private fun XmlResourceParser.findAttributeIndex(attrName: String): Int? {
        for (index in 0 until attributeCount) {
            if (getAttributeName(index) == attrName) {
                return index
            }
        }
        return null
    }
}
