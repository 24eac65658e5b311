package app.datetime

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Built once when the file is loaded and reused by every formatWithFormatter call.
 */
private val formatter = LocalDateTime.Format { buildFormatter() }
private fun DateTimeFormatBuilder.WithDateTime.buildFormatter() {

    // date format
    day()
    char('.')
    monthNumber()
    char(' ')
    char('|')
    char(' ')
    this.dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
    char(' ')
    char('|')
    char(' ')

    // time format
    hour()
    char(':')
    minute()
}

/**
 * Verilen tarihe göre gün etiketini formatlar.
 * Örnek çıktı:
 *  - "10:25"
 *  - "Yesterday 10:25"
 *  - "24 July 10:25"
 */
fun LocalDateTime.formatDateTime(): String {

    // Saat formatını formatla
    val halfFormattedTime = hour.toString()
        .padStart(2, '0') + ":" + minute.toString()
        .padStart(2, '0')

    // Bugünün tarihi için saat formatını döndür
    // today() reads the clock on every call, so the same value can change label across midnight.
    if (date == today()) {
        return halfFormattedTime
    }

    // Dünün tarihi için saat formatlı etiketi döndür
    if (date == yesterday()) {
        return "Yesterday $halfFormattedTime"
    }

    // Diğer tarihler için gün, ay ve saati döndür
    // An enum name such as JULY becomes July.
    val month = month.name.lowercase()
        .replaceFirstChar { it.uppercase() }
    // The day is not zero-padded, e.g. "5 July 09:05".
    return "$day $month $halfFormattedTime"
}

fun LocalDate.formatDayLabel(): String {
    return when {
        this == today() -> "Today"                // Bugün
        this == yesterday() -> "Yesterday"                 // Dün
        else -> {

            val month = month.name.lowercase()
                .replaceFirstChar {
                    it.uppercase()
                }  // "May", "June" vb.
            "$day $month ${year}" // "27 January 2024" or "1 February 2026"
        }
    }
}

/**
 * Tarih-saati dosyadaki sabit biçimlendirici ile biçimlendirir.
 */
fun LocalDateTime.formatWithFormatter(): String =
    format(formatter)

// helper funcs

fun now(): LocalDateTime {

    return Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault()
    )
}

fun today(): LocalDate = Clock.System.now().toLocalDateTime(
    TimeZone.currentSystemDefault()
).date

fun yesterday(): LocalDate = today().minus(1, DateTimeUnit.DAY)

fun dateTimeFromMillis(millis: Long): LocalDateTime =
    Instant.fromEpochMilliseconds(millis).toLocalDateTime(
        TimeZone.currentSystemDefault()
    )

/**
 * Uses the same TimeZone.currentSystemDefault() as dateTimeFromMillis, so both convert with the same setting.
 */
fun LocalDateTime.toEpochMillis(): Long =
    toInstant(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

/** A loan date as "27 January 2024". */
fun formatDate(date: LocalDate): String =
    "${date.day} ${date.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${date.year}"

/** [days] days later; the zone is not needed for a calendar date. */
fun LocalDate.plusDays(days: Int, timeZone: TimeZone): LocalDate = plus(days, DateTimeUnit.DAY)

/** The notification detail's date line. */
fun formattedDate(dateTime: LocalDateTime): String = dateTime.formatWithFormatter()
