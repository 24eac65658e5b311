package app.date

import kotlinx.datetime.LocalDate

/** Dates the loan API sends as "YYYY-MM-DD". */
object CalendarDate {
    fun parseDate(text: String): LocalDate = LocalDate.parse(text)
}
