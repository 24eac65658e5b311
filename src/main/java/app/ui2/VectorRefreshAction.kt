/*
 * Recomputes the vector view's content rectangle as its measured size minus padding, then redraws
 * the view.
 */
package app.ui2

import ai.priledex.ui.view.PriledexVectorView

import android.graphics.RectF

class VectorRefreshAction(private val view: PriledexVectorView): () -> Unit {
    override fun invoke() {
        view.apply {
            val vectorModel = vectorModel
            // Without a model the old rectangle is kept, but the view is still invalidated.
            if (vectorModel != null) {
                // For example, a measured size of 100 by 50 with padding 8 on every side gives
                // RectF(8, 8, 92, 42).
                contentRect = RectF(
                    paddingLeft + 0f,
                    paddingTop + 0f,
                    measuredWidth.toFloat() - paddingRight,
                    measuredHeight.toFloat() - paddingBottom
                )
            }
            invalidate()
        }
    }
}
