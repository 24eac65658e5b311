/*
 * Binds a section header that has an optional author row, with a name and a round icon, and an
 * optional date or time title. Margins, padding, texts and colors are set on every bind, so a
 * recycled holder carries nothing over from its last item. Dimensions and colors come from the
 * SectionHeader provider objects.
 */
package app.chat.holder2

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.chat.scope.DateFormatUtils
import app.ui.dp
import binding.HeaderBinding
import chat.message.AuthorDataNamed
import chat.message.AuthorDataNone
import chat.message.SectionHeader
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import java.util.Calendar

internal class SectionHeaderViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The provider object acts as the lazy initializer, so the SDK lookup runs once, on the first
     * bind.
     */
    private val dimensions = lazy(SectionHeaderDimensionsProvider)
    private val colors = lazy(SectionHeaderColorsProvider)

    fun bind(item: SectionHeader) {
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val padding = dimensions.value.spacingLarge
            marginStart = padding
            marginEnd = padding
        }

        // A named author or a shown date gets 10dp top and 6dp bottom padding. Otherwise the
        // header gets 8dp top padding and none at the bottom.
        val (paddingTop, paddingBottom) = when {
            item.showDateTime || item.authorData is AuthorDataNamed -> 10.dp to 6.dp
            else -> 8.dp to 0
        }
        binding.root.setPadding(0, paddingTop, 0, paddingBottom)

        // AuthorDataNone yields no name and no icon, and it hides the author row.
        val (name, icon, visible) = when (val authorData = item.authorData) {
            is AuthorDataNamed -> Triple(authorData.name, authorData.url, true)
            AuthorDataNone -> Triple(null, null, false)
        }

        binding.authorLinearLayout.isVisible = visible
        binding.text.text = name
        binding.text.setTextColor(colors.value.textColors().nameColor)
        // The icon view is hidden for a null or blank URL, but the load request below is still
        // enqueued with that value.
        binding.icon.isVisible = !icon.isNullOrBlank()
        Coil.imageLoader(binding.icon.context).enqueue(
            ImageRequest.Builder(binding.icon.context)
                .data(icon)
                .target(binding.icon)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
        )
        binding.title.isVisible = item.showDateTime
        // Messages from today show only the time, older ones the date
        val timestamp = item.timestampMillis
        // The day is compared against the clock at bind time, so the format changes only when the
        // header is bound again.
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val format = if (DateFormatUtils.isSameDay(timestamp, now)) DateFormatUtils.timeFormat else DateFormatUtils.dateFormat
        binding.title.text = format.format(calendar.time)
        binding.title.setTextColor(colors.value.textColors().timeColor)
    }
}
