/*
 * Holds the shared time and date formats in the device locale, and compares two epoch-millisecond
 * times by calendar day in the default time zone.
 */
package app.chat.scope

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatUtils {
    val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        // Year and day-of-year are compared, so 23:59 and 00:01 of the next day count as different
        // days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
