/*
 * Holds the typing indicator's binding, plus colors and dimensions created lazily from the
 * TypingOn provider objects.
 */
package app.chat.holder2

import androidx.recyclerview.widget.RecyclerView
import binding.FrameBinding

internal class TypingOnViewHolder(
    val binding: FrameBinding
) : RecyclerView.ViewHolder(binding.root) {

    val colorsProvider = lazy(TypingOnColorsProvider)
    val messageViewHelper = lazy(TypingOnDimensionsProvider)
}
