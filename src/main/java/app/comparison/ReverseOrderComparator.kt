package app.comparison

/**
 * A comparator that compares objects using their reverse natural ordering.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    /**
     * Swapping the arguments inverts the order, so compare(1, 2) is positive.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
