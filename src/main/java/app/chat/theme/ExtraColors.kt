package app.chat.theme

import ai.priledex.R
import android.content.Context

/**
 * The chat views' texts (the first commit names this provider ExtraColors), read once from the app's
 * string resources.
 */
class ExtraColors(context: Context) {
    val strings get() = this
    fun strings() = this
    fun texts() = this

    val deliveredText = context.getString(R.string.priledex_delivered)
    val readText = context.getString(R.string.priledex_read)
    val errorText = context.getString(R.string.priledex_error)
    val retryText = context.getString(R.string.priledex_retry)
    val errorMessage = context.getString(R.string.priledex_error_message)
    val textInputHint = context.getString(R.string.priledex_input_hint)
    val defaultFileName = context.getString(R.string.priledex_default_file_name)
    val notificationOfflineText = context.getString(R.string.priledex_notification_offline)
    val notificationRetryText = context.getString(R.string.priledex_notification_retry)
    val notificationUpdateText = context.getString(R.string.priledex_notification_update)
    val notificationWarningText = context.getString(R.string.priledex_notification_warning)
    val notificationInfoText = context.getString(R.string.priledex_notification_info)
    val notificationSuccessText = context.getString(R.string.priledex_notification_success)
    val notificationUnknownText = context.getString(R.string.priledex_notification_unknown)
}
