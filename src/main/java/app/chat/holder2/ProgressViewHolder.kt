/*
 * Tints an indeterminate loading spinner with the theme's progressColor once, when the holder is
 * created. There is no bind step, so the colour is not refreshed when the holder is reused.
 */
package app.chat.holder2

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import binding.LoadingBinding

class ProgressViewHolder(binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        val colorsProvider by lazy(ProgressColorsProvider)
        val singleMessageColor = colorsProvider.colorScheme().progressColor
        binding.progress.apply {
            indeterminateTintList = ColorStateList.valueOf(singleMessageColor)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
