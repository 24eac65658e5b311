package app.comparison

/**
 * Utility functions for comparison.
 */
object ComparatorUtils {

    /**
     * Creates a comparator based on multiple selector functions.
     * Compares elements by each selector in order until a non-zero result is found.
     */
    fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
        // With no selectors, every pair would compare equal, so this throws
        // IllegalArgumentException instead.
        require(selectors.isNotEmpty())
        return Comparator { a, b ->
            compareWithSelectors(selectors, a, b)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> compareWithSelectors(
        selectors: Array<out (T) -> Comparable<*>?>,
        a: T,
        b: T
    ): Int {
        return compareAllSelectors(a, b, selectors)
    }

    /**
     * Compares two nullable comparable values.
     * Null values are treated as less than non-null values.
     */
    @Suppress("UNCHECKED_CAST")
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
        return when {
            // The identity check comes first, so two nulls give 0 rather than -1.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }
    }

    /**
     * Compares two objects using multiple selector functions.
     */
    fun <T> compareBy(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
        require(selectors.isNotEmpty())
        return compareAllSelectors(a, b, selectors)
    }

    private fun <T> compareAllSelectors(
        a: T,
        b: T,
        selectors: Array<out (T) -> Comparable<*>?>
    ): Int {
        for (selector in selectors) {
            // Later selectors run only on ties. E.g. with selectors age then name, (30, "Bo") vs
            // (30, "Al") ties on age and is then ordered by name. Values from one selector must be
            // comparable with each other.
            val result = compareNullable(selector(a) as Comparable<Any?>?, selector(b) as Comparable<Any?>?)
            if (result != 0) return result
        }
        return 0
    }

    /**
     * Returns a comparator that compares values using their natural ordering.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        // One shared instance serves every T.
        return NaturalOrderComparator as Comparator<T>
    }
}
