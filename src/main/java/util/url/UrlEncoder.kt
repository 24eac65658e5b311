/*
 * Percent-encodes a string one UTF-8 byte at a time: letters, digits and - . _ ~ pass through, and
 * every other byte becomes an uppercase %XX.
 */
package util.url

import java.util.Locale

/**
 * 非予約文字（Unreserved）として許可: 英数字 - . _ ~
 */
private fun isUnreserved(byte: Int): Boolean = when (byte) {
    in 'a'.code..'z'.code -> true
    in 'A'.code..'Z'.code -> true
    in '0'.code..'9'.code -> true
    '-'.code, '.'.code, '_'.code, '~'.code -> true
    else -> false
}

/** バイトから大文字の %XX を組み立てる */
private fun toPercentHex(byte: Int): String {
    val hex = byte.toString(16).uppercase(Locale.ROOT)
    // Pads single hex digits, so byte 10 gives "A" and then "%0A".
    return "%" + if (hex.length == 1) "0$hex" else hex
}

/**
 * URLエンコード（RFC 3986 非予約文字以外をパーセントエンコード）
 * 英数字・- . _ ~ のみ許可し、それ以外はUTF-8のバイト毎にパーセントエンコード。
 */
fun String.encode(): String {
    val builder = StringBuilder()
    for (byte in this.encodeToByteArray()) {
        // Masking turns a signed byte such as -61 into 195, which encodes as %C3.
        val value = byte.toInt() and 0xFF
        val ch = value.toChar()
        if (isUnreserved(value)) {
            builder.append(ch)
        } else {
            builder.append(toPercentHex(value))
        }
    }
    return builder.toString()
}
