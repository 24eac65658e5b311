/*
 * Parses Int and Long text in a given radix without throwing on bad input. Null means empty text,
 * a lone or unknown sign char, a non-digit or overflow. The decimal helpers delegate to the radix
 * versions, which share one algorithm.
 */
package app.parse

import kotlin.text.checkRadix
import kotlin.text.digitOf

fun throwNumberFormatError(input: String): Nothing {
    throw NumberFormatException("Invalid number format: '$input'")
}

fun parseIntOrNull(s: String): Int? = parseIntRadixOrNull(s, 10)

/**
 * Builds the value as a negative number, because the negative range reaches one step further than
 * the positive one, and flips the sign only at the end. For "-2147483648", the limit is
 * Int.MIN_VALUE; the last step compares -2147483640 with limit+8 = -2147483640, passes, and yields
 * MIN_VALUE.
 */
fun parseIntRadixOrNull(s: String, radix: Int): Int? {
    checkRadix(radix)

    val length = s.length
    if (length == 0) return null

    var index = 0
    var negative: Boolean
    var limit: Int
    val firstChar = s[0]
    // '+' and '-' both sort below '0', so only a first char in that range can be a sign. Any other
    // char below '0' is rejected.
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // length == 1 && sign

        index++
        when (firstChar) {
            '-' -> {
                negative = true
                limit = Int.MIN_VALUE
            }
            '+' -> {
                negative = false
                limit = -Int.MAX_VALUE
            }
            else -> return null
        }
    } else {
        negative = false
        limit = -Int.MAX_VALUE
    }

    // This is a cheap first bound that holds for any radix. The first time result drops below it,
    // the exact limit/radix replaces it. Dropping below that exact bound means the next multiply
    // would overflow.
    val limitForMaxRadix = Int.MIN_VALUE / 36
    var limitBeforeMul = limitForMaxRadix
    var result = 0

    while (index < length) {
        val digit = digitOf(s[index], radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix)
                return null

            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }

        result = result * radix
        // Checks that subtracting the digit stays within the limit. "2147483648" fails here
        // because -2147483640 < -2147483647+8.
        if (result < limit + digit) return null

        index++
        result -= digit
    }

    return if (negative) result else -result
}

fun parseLongOrNull(s: String): Long? = parseLongRadixOrNull(s, 10)

/**
 * Same algorithm as parseIntRadixOrNull, with Long bounds.
 */
fun parseLongRadixOrNull(s: String, radix: Int): Long? {
    checkRadix(radix)

    val length = s.length
    if (length == 0) return null

    var index = 0
    var negative: Boolean
    var limit: Long
    val firstChar = s[0]
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // length == 1 && sign

        index++
        when (firstChar) {
            '-' -> {
                negative = true
                limit = Long.MIN_VALUE
            }
            '+' -> {
                negative = false
                limit = -Long.MAX_VALUE
            }
            else -> return null
        }
    } else {
        negative = false
        limit = -Long.MAX_VALUE
    }

    val limitForMaxRadix = Long.MIN_VALUE / 36
    var limitBeforeMul = limitForMaxRadix
    var result = 0L

    while (index < length) {
        val digit = digitOf(s[index], radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix)
                return null

            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }

        result *= radix
        if (result < limit + digit) return null

        index++
        result -= digit
    }

    return if (negative) result else -result
}
