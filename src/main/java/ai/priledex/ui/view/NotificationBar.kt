/*
 * A bar that stays hidden until showNotification is called, then displays a colored notice with
 * text, an icon and a close button. showNotification picks the colors from the notification's
 * level through setupColors, picks the text from the theme strings by notification type, sets the
 * icon and then makes the bar visible. Close clicks are forwarded to onCloseButtonClick.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.NotificationBarBinding
import app.ui2.EmptyAction
import app.ui2.NotificationLevel
import app.ui2.NotificationModel
import app.ui2.PrimaryColorSchemeGetter
import app.ui2.NotificationTypeInfo
import app.ui2.NotificationTypeOffline
import app.ui2.NotificationTypeRetry
import app.ui2.NotificationTypeSuccess
import app.ui2.NotificationTypeUnknown
import app.ui2.NotificationTypeUpdate
import app.ui2.NotificationTypeWarning
import app.ui2.StringsProviderGetter
import app.chat.theme.ColorsProvider
import app.chat.theme.StringsProvider
import app.ui.setVisibleOrGone

class NotificationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy(PrimaryColorSchemeGetter)

    private val stringsProvider: StringsProvider by lazy(StringsProviderGetter)

    private lateinit var binding: NotificationBarBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = NotificationBarBinding.inflate(layoutInflater, this)
        setVisibleOrGone(false) // hide by default
        // The listener calls onCloseButtonClick when clicked rather than capturing its value now.
        // Because of this, the property works even though it is declared below init, and any later
        // assignment takes effect.
        setupClickListeners()
    }

    var onCloseButtonClick: () -> Unit = EmptyAction

    /**
     * Maps the level to a foreground color for the close button, icon and text, and a separate
     * background color for the bar. For example, WARNING gives notificationWarningColor in front
     * and notificationWarningBackgroundColor behind it.
     */
    private fun setupColors(level: NotificationLevel) {
        val mainColor = when (level) {
            NotificationLevel.ERROR -> colorsProvider.colors().notificationErrorColor
            NotificationLevel.WARNING -> colorsProvider.colors().notificationWarningColor
            NotificationLevel.SUCCESS -> colorsProvider.colors().notificationSuccessColor
        }
        val bgColor = when (level) {
            NotificationLevel.ERROR -> colorsProvider.colors().notificationErrorBackgroundColor
            NotificationLevel.WARNING -> colorsProvider.colors().notificationWarningBackgroundColor
            NotificationLevel.SUCCESS -> colorsProvider.colors().notificationSuccessBackgroundColor
        }
        binding.closeButton.imageTintList = ColorStateList.valueOf(mainColor)
        binding.notificationIcon.imageTintList = ColorStateList.valueOf(mainColor)
        binding.notificationText.setTextColor(mainColor)
        setBackgroundColor(bgColor)
    }

    /**
     * Called once from init; calling it again only replaces the same listener.
     */
    fun setupClickListeners() {
        binding.closeButton.setOnClickListener { onCloseButtonClick() }
    }

    /**
     * Colors, text and icon are all set before visibility is turned on, so the bar is shown only
     * once its content is complete. Each notification type maps to its own theme string.
     */
    fun showNotification(notification: NotificationModel) {
        setupColors(notification.level)
        binding.notificationText.text = when (notification) {
            NotificationTypeOffline -> stringsProvider.strings().notificationOfflineText
            NotificationTypeRetry -> stringsProvider.strings().notificationRetryText
            NotificationTypeUpdate -> stringsProvider.strings().notificationUpdateText
            NotificationTypeWarning -> stringsProvider.strings().notificationWarningText
            NotificationTypeInfo -> stringsProvider.strings().notificationInfoText
            NotificationTypeSuccess -> stringsProvider.strings().notificationSuccessText
            NotificationTypeUnknown -> stringsProvider.strings().notificationUnknownText
        }
        binding.notificationIcon.setImageResource(notification.icon)
        setVisibleOrGone(true)
    }

}
