/*
 * Converts dp counts to whole pixels with the system display density.
 */
package app.ui

import android.content.res.Resources

object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

val Int.dp: Int get() = DimensionUtils.dpToPx(this)

/**
 * Returns the truncated pixel count as a Float.
 */
fun Int.toPx(): Float = dp.toFloat()
