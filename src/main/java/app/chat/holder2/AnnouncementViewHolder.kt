/*
 * Renders an announcement row as a rounded, outlined background with the item's text and a tinted
 * icon. The four colour values come lazily from one shared ColorsProvider, so each is looked up
 * once per holder. The background is built only once per view, while every bind re-applies the
 * text and colours.
 */
package app.chat.holder2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimensionUtils
import app.ui2.SolidColorType
import binding.ContentBinding
import chat.message.Announcement

class AnnouncementViewHolder(
    val binding: ContentBinding,
) : RecyclerView.ViewHolder(binding.root) {
    private val colorsProvider by lazy(AnnouncementColorsProvider)
    private val backgroundColorProvider by lazy { colorsProvider.colorScheme().backgroundColor }
    private val strokeColorProvider by lazy { colorsProvider.colorScheme().strokeColor }
    private val textColorProvider by lazy { colorsProvider.colorScheme().textColor }
    private val fillColorProvider by lazy { SolidColorType(colorsProvider.colorScheme().fillColor) }

    fun bind(item: Announcement) {
        // The rounded, outlined background is created only once per view
        if (binding.content.background == null) {
            binding.content.background = GradientDrawable().apply {
                cornerRadius = DimensionUtils.dpToPx(12).toFloat()
                color = ColorStateList.valueOf(backgroundColorProvider)
                setStroke(
                    DimensionUtils.dpToPx(1),
                    ColorStateList.valueOf(strokeColorProvider)
                )
            }
        }

        binding.label.text = item.text
        // The text colour is set on every bind because the label belongs to a view that may be
        // recycled.
        binding.label.setTextColor(textColorProvider)
        binding.icon.setFillColorType(fillColorProvider)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
