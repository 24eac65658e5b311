package text.utf8

/**
 * Decodes bytes in beginIndex until endIndex as UTF-8 and never throws on malformed input: each
 * bad sequence becomes U+FFFD. Only an out-of-range index pair throws.
 */
fun ByteArray.decodeUtf8(beginIndex: Int = 0, endIndex: Int = size): String {
    if (beginIndex < 0 || endIndex > size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=$size beginIndex=$beginIndex endIndex=$endIndex")
    }

    // Bias towards 1:1 byte:char mapping. All single byte sequences will be mapped to single chars.
    val chars = CharArray(endIndex - beginIndex)
    // Every emitted char consumes at least one byte, and a surrogate pair consumes four bytes, so
    // chars can never overflow.
    var i = beginIndex
    var charCount = 0

    while (i < endIndex) {
        val b = this[i]
        if (b >= 0.toByte()) {
            // Emit a single byte.
            chars[charCount++] = b.toInt().toChar()
            i++

            // Handle a run of further single-byte (ASCII) bytes.
            while (i < endIndex && this[i] >= 0) {
                chars[charCount++] = this[i].toInt().toChar()
                i++
            }
            continue
        }

        var codePoint: Int
        when {
            // Arithmetic shift on the sign-extended byte: -2 means the top bits are 110, a
            // two-byte lead. For example, 0xC3 is -61, and -61 shr 5 is -2.
            b.toInt() shr 5 == -2 -> {
                // A two-byte sequence.
                if (endIndex <= i + 1) {
                    // Truncated sequence: replace the leading byte.
                    chars[charCount++] = UNICODE_REPL
                    i += 1
                    continue
                }

                val b2 = this[i + 1].toInt()
                // Continuation bytes have top bits 10; masking the sign-extended value gives the
                // same result as masking the raw byte.
                if ((b2 and 0xc0) != 0x80) {
                    // Second byte is not a continuation byte: replace the leading byte only
                    // and resume at the next byte.
                    chars[charCount++] = UNICODE_REPL
                    i += 1
                    continue
                }

                // The xor constant cancels both the sign extension and the marker bits. For
                // example, C3 A9 gives 0xFFFFF0C0 xor 0xFFFFF029, which is 0xE9.
                codePoint = (b.toInt() shl 6) xor (b2 xor 0xf80)
                if (codePoint < 0x80) {
                    // Overlong encoding.
                    chars[charCount++] = UNICODE_REPL
                } else {
                    // Emit a two-byte char.
                    chars[charCount++] = codePoint.toChar()
                }
                i += 2
            }

            // Top bits 1110 mark a three-byte lead.
            b.toInt() shr 4 == -2 -> {
                // A three-byte sequence.
                if (endIndex <= i + 2) {
                    // Truncated sequence: emit a single replacement char.
                    chars[charCount++] = UNICODE_REPL

                    // Consume the leading byte, and the second byte too if it continues the sequence.
                    var skipped = 1
                    // Only a single replacement char is written for the whole truncated run,
                    // whether it covers one or two bytes.
                    if (endIndex > i + 1 && ((get(i + 1).toInt() and 0xc0) == 0x80)) {
                        skipped++
                    }
                    i += skipped
                    continue
                }

                val b2 = this[i + 1].toInt()
                if ((b2 and 0xc0) != 0x80) {
                    // Second byte is not a continuation byte: replace the leading byte only
                    // and resume at the next byte.
                    chars[charCount++] = UNICODE_REPL
                    i += 1
                    continue
                }

                val b3 = this[i + 2].toInt()
                if ((b3 and 0xc0) != 0x80) {
                    // Third byte is not a continuation byte: replace the first two bytes
                    // and resume at the third one.
                    chars[charCount++] = UNICODE_REPL
                    i += 2
                    continue
                }

                // For example, E2 82 AC decodes to 0x20AC; the constant strips the sign extension
                // and markers as in the two-byte case.
                codePoint = (b.toInt() shl 12) xor (b3 xor -0x1e080 xor (b2 shl 6))
                if (codePoint < 0x800) {
                    // Overlong encoding.
                    chars[charCount++] = UNICODE_REPL
                } else if (codePoint in 0xd800..0xdfff) {
                    // Emit a code point between [0xd800..0xdfff]. Invalid surrogate.
                    chars[charCount++] = UNICODE_REPL
                } else {
                    // Emit a three-byte char.
                    chars[charCount++] = codePoint.toChar()
                }
                i += 3
            }

            // Top bits 11110 mark a four-byte lead. That includes F5 to F7, whose values exceed
            // 0x10FFFF and are replaced below.
            b.toInt() shr 3 == -2 -> {
                // A four-byte sequence.
                if (endIndex <= i + 3) {
                    // Truncated sequence: emit a single replacement char.
                    chars[charCount++] = UNICODE_REPL

                    // Consume the leading byte and each following byte that continues the sequence.
                    var skipped = 1
                    // The second continuation byte is only counted if the first one was a
                    // continuation byte too.
                    if (endIndex > i + 1 && ((get(i + 1).toInt() and 0xc0) == 0x80)) {
                        skipped++

                        if (endIndex > i + 2 && ((get(i + 2).toInt() and 0xc0) == 0x80)) {
                            skipped++
                        }
                    }
                    i += skipped
                    continue
                }

                val b2 = this[i + 1].toInt()
                if ((b2 and 0xc0) != 0x80) {
                    // Second byte is not a continuation byte: replace the leading byte only
                    // and resume at the next byte.
                    chars[charCount++] = UNICODE_REPL
                    i += 1
                    continue
                }

                val b3 = this[i + 2].toInt()
                if ((b3 and 0xc0) != 0x80) {
                    // Third byte is not a continuation byte: replace the first two bytes
                    // and resume at the third one.
                    chars[charCount++] = UNICODE_REPL
                    i += 2
                    continue
                }

                val b4 = this[i + 3].toInt()
                if ((b4 and 0xc0) != 0x80) {
                    // Fourth byte is not a continuation byte: replace the first three bytes
                    // and resume at the fourth one.
                    chars[charCount++] = UNICODE_REPL
                    i += 3
                    continue
                }

                codePoint = (b.toInt() shl 18) xor (b4 xor 0x381f80 xor (b3 shl 6) xor (b2 shl 12))

                when {
                    codePoint > 0x10ffff -> {
                        chars[charCount++] = UNICODE_REPL
                    }

                    codePoint in 0xd800..0xdfff -> {
                        // Emit a code point between [0xd800..0xdfff]. Invalid surrogate.
                        chars[charCount++] = UNICODE_REPL
                    }

                    codePoint >= 0x10000 -> {
                        // Emit a UTF-16 surrogate pair.
                        if (codePoint != UNICODE_REPL.code) {
                            // High surrogate: 0xD7C0 is 0xD800 minus 0x10000 shr 10. For example,
                            // 0x1F600 gives 0xD83D.
                            chars[charCount++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                            // Low surrogate from the low ten bits: 0x1F600 gives 0xDE00.
                            chars[charCount++] = (U_DC00.code + (codePoint and 0x03ff)).toChar()
                        } else {
                            chars[charCount++] = UNICODE_REPL
                        }
                    }

                    else -> {
                        // Overlong encoding.
                        chars[charCount++] = UNICODE_REPL
                    }
                }
                i += 4
            }

            else -> {
                // Not a valid leading byte: replace it and move on.
                chars[charCount++] = UNICODE_REPL
                i += 1
            }
        }
    }

    // Only the first charCount slots are filled; the rest of the array stays unused.
    return chars.concatToString(0, charCount)
}

const val UNICODE_REPL = '\uFFFD'
const val U_DC00: Char = '\uDC00'
