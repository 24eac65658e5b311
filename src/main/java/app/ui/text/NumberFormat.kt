package app.ui.text

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

// Formats a number with its digits grouped by three and separated by commas.
// The fractional part is rounded off.

private val symbols = DecimalFormatSymbols().apply {
    // Fixed separators keep output independent of the default locale.
    groupingSeparator = ','
    decimalSeparator = '.'
}

fun formatWholeNumber(number: Double): String {
    val formatter = DecimalFormat("###,###,###.#", symbols)
    formatter.isGroupingUsed = true
    formatter.minimumFractionDigits = 0
    // This overrides the pattern's ".#". Ties round half-even, so 1234567.6 gives "1,234,568" and
    // 2.5 gives "2".
    formatter.maximumFractionDigits = 0
    formatter.isDecimalSeparatorAlwaysShown = false
    return formatter.format(number)
}
