/*
 * Sets a view's width-to-height ratio inside its ConstraintLayout from a media ratio value.
 */
package app.chat5

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import chat.message.CustomRatio
import chat.message.MediaRatio
import chat.message.Ratio11
import chat.message.Ratio191

fun View.applyMediaRatio(mediaRatio: MediaRatio, containerConstraintLayout: ConstraintLayout) {
    val constraintSet = ConstraintSet()
    // Gives the ratio as a width:height string; for example, a CustomRatio with width 4 and height
    // 3 gives "4:3".
    val ratioValue = when (mediaRatio) {
        Ratio11 -> "1:1"
        Ratio191 -> "1.91:1"
        is CustomRatio -> "${mediaRatio.width}:${mediaRatio.height}"
    }
    // Cloning first keeps the layout's other constraints, since applyTo writes back the whole set.
    // The ratio is keyed by this view's id.
    constraintSet.clone(containerConstraintLayout)
    constraintSet.setDimensionRatio(id, ratioValue)
    constraintSet.applyTo(containerConstraintLayout)
}
