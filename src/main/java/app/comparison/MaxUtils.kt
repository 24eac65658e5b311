package app.comparison

/**
 * Utility functions for max operations.
 */
object MaxUtils {

    /**
     * Returns the larger of the given values.
     */
    fun max(a: Int, vararg other: Int): Int {
        // With no other values, a is returned unchanged. E.g. max(3) = 3 and max(3, 7, 5) = 7.
        var result = a
        for (value in other) {
            result = kotlin.math.max(result, value)
        }
        return result
    }
}
