package app.comparison

/**
 * A comparator that compares objects using their natural ordering (Comparable).
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        a.compareTo(b)

    /**
     * Returns the shared reverse singleton, and reversing that gives this object back.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
