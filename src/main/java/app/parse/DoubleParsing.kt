package app.parse

fun parseDoubleOrNull(s: String): Double? {
    return try {
        if (isValidDoubleLiteral(s)) {
            s.toDouble()
        } else null
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * After trimming chars at or below space, this accepts an optional sign and then one of: 0x/0X hex
 * digits with an optional fraction and a required p exponent; decimal digits with an optional
 * fraction; or exactly NaN or Infinity. An optional e exponent and an optional f/d suffix may
 * follow. For example, " -1.5e3 " skips the spaces, takes '-', digits 1.5, marker e and digit 3,
 * then returns true at the end.
 */
private fun isValidDoubleLiteral(s: String): Boolean {
    var last = s.length - 1
    var index = 0
    var isHex = false

    while (index <= last && s[index] <= ' ') index++        // skip leading whitespace
    if (index > last) return false
    while (last > index && s[last] <= ' ') last--            // skip trailing whitespace

    if (s[index] == '+' || s[index] == '-') index++
    if (index > last) return false

    if (s[index] == '0') { // check 0x / 0X prefix
        val next = index + 1
        // A lone "0", optionally signed, is already a complete literal.
        if (next > last) return true
        // OR-ing 0x20 lower-cases an ASCII letter, so x and X both match; the same trick handles
        // a-f, p, e, f and d below.
        if ((s[next].code or 0x20) == 'x'.code) {
            index += 2
            var endIndex = index
            while (endIndex <= last) {
                val c = s[endIndex]
                if (c !in '0'..'9' && (c.code or 0x20) !in 'a'.code..'f'.code) break
                endIndex++
            }
            val hasIntegerPart = index != endIndex
            if (endIndex <= last) {
                var hasFpPart = false
                if (s[endIndex] == '.') {
                    endIndex++
                    var fpEndIndex = endIndex
                    while (fpEndIndex <= last) {
                        val c = s[fpEndIndex]
                        if (c !in '0'..'9' && (c.code or 0x20) !in 'a'.code..'f'.code) break
                        fpEndIndex++
                    }
                    hasFpPart = endIndex != fpEndIndex
                    endIndex = fpEndIndex
                }
                // -1 marks failure. At least one hex digit is required on one side of the point or
                // the other.
                index = if (hasIntegerPart || hasFpPart) endIndex else -1
            } else {
                index = -1
            }
            // A hexadecimal form needs digits followed by a binary exponent
            if (index == -1 || index > last) return false
            isHex = true
        }
    }

    if (!isHex) {
        // Regular (non-hex) floating point form
        var endIndex = index
        while (endIndex <= last && s[endIndex] in '0'..'9') endIndex++
        val hasIntegerPart = index != endIndex
        if (endIndex > last) {
            index = endIndex
        } else {
            var hasFpPart = false
            if (s[endIndex] == '.') {
                endIndex++
                index = endIndex
                while (index <= last && s[index] in '0'..'9') index++
                hasFpPart = endIndex != index
            } else {
                index = endIndex
            }

            if (!hasIntegerPart && !hasFpPart) {
                // Without digits only "NaN" or "Infinity" may follow the sign
                val expectedRest = when (last) {
                    index + 2 -> "NaN"
                    index + 7 -> "Infinity"
                    else -> null
                }

                // The remaining length must fit exactly, and the match is case-sensitive, so
                // "-Infinity" passes while "nan" does not.
                index = if (expectedRest == null || s.indexOf(expectedRest, index, false) != index) {
                    -1
                } else {
                    last + 1
                }
            }
        }
        if (index == -1) return false
        if (index > last) return true
    }

    var expIndex = index + 1
    val marker = s[index].code or 0x20
    // Any char other than the exponent marker may only be a final f or d suffix, and only in the
    // decimal form. For example, "2.5d" passes while "2.5x" fails.
    if (marker != (if (isHex) 'p' else 'e').code) {
        return !isHex && (marker == 'f'.code || marker == 'd'.code) && expIndex > last
    }
    if (expIndex > last) return false
    // A sign after the marker shifts the digit scan one place further. A sign with nothing after
    // it fails.
    if (s[expIndex] == '+' || s[expIndex] == '-') {
        expIndex = index + 2
        if (expIndex > last) return false
    }
    while (expIndex <= last && s[expIndex] in '0'..'9') expIndex++
    if (expIndex > last) return true

    if (expIndex == last) {
        val suffix = s[expIndex].code or 0x20
        return suffix == 'f'.code || suffix == 'd'.code
    }

    return false
}
