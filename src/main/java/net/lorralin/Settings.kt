/*
 * Stores up to ten integer settings by id, with one flag bit per id recording which ones were set.
 * Getters for specific ids fall back to a default when their bit is clear, and merge copies only
 * the set entries from another instance.
 */
package net.lorralin

class Settings {
    private var flags: Int = 0
    private val values = IntArray(10)

    /**
     * Returns 0 for an id that was never set, because the array starts zeroed. An id outside 0..9
     * throws an index exception.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /**
     * Mask 2 is 1 shl 1, the bit for index 1. Each getter below tests the bit that matches its
     * index: 8 for 3, 0x10 for 4 and 0x20 for 5.
     */
    fun getHeaderTableSize(): Int {
        if ((flags and 2) != 0) {
            return values[1]
        }
        return -1
    }

    fun getInitialWindowSize(): Int {
        if ((flags and 0x10) != 0) {
            return values[4]
        }
        return 65535
    }

    fun getMaxConcurrentStreams(): Int {
        if ((flags and 8) != 0) {
            return values[3]
        }
        return Integer.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((flags and 0x20) != 0) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return ((1 shl id) and flags) != 0
    }

    fun merge(other: Settings) {
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                set(i, other[i])
            }
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are ignored without error. For example, set(4, 1000) turns on 0x10, so
        // getInitialWindowSize then returns 1000 instead of 65535.
        if (id >= 0 && id < values.size) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int {
        return Integer.bitCount(flags)
    }

    companion object
}
