/*
 * Turns a raw byte array into a Decoded value through Decoded.fromBytes.
 */
package app.codec

import app.model.Decoded

object ByteDecoder {

    fun decode(array: ByteArray): Decoded {
        return Decoded.fromBytes(array)
    }

}
