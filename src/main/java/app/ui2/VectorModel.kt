/*
 * Holds one vector's default pixel size, viewport size, path data string and Path objects.
 * scaledPath may be null.
 */
package app.ui2

import android.graphics.Path

data class VectorModel(
    val defaultWidthPx: Float,
    val defaultHeightPx: Float,
    val viewPortWidth: Float,
    val viewPortHeight: Float,
    val pathData: String,
    val path: Path,
    val scaledPath: Path?,
    val colorType: ColorType
)
