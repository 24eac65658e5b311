/*
 * Flat IntArray of back-to-back records that grows by doubling and is sorted in place in steps of
 * three. pushOffset appends a shifted triple, and push appends four values. sort orders triples by
 * their first value and then their second, using a recursive Lomuto quicksort.
 */
package ui.layout

/**
 * Buffer of integer triples, sorted by their first and then their second value.
 */
internal class TripleSortBuffer(initialSize: Int) {
    private var data = IntArray(initialSize)
    var size = 0
        private set

    operator fun get(index: Int) = data[index]

    fun isNotEmpty() = size != 0

    fun pop() = data[--size]

    fun pushOffset(sortKey: Int, placeableKey: Int, offset: Int) {
        val size = size
        var data = data
        // grow doubles the array and also stores it in data, so the local copy and the field stay
        // in step.
        if (size + 3 >= data.size) {
            data = grow(data)
        }
        // For example, pushOffset(5, 7, 10) at size 0 stores 15, 17, 10 and sets size to 3.
        data[size] = sortKey + offset
        data[size + 1] = placeableKey + offset
        data[size + 2] = offset
        this.size = size + 3
    }

    fun push(sortKey: Int, placeableKey: Int, originIndex: Int, groupId: Int) {
        val size = size
        var data = data
        if (size + 4 >= data.size) {
            data = grow(data)
        }
        data[size] = sortKey
        data[size + 1] = placeableKey
        data[size + 2] = originIndex
        data[size + 3] = groupId
        this.size = size + 4
    }

    fun sort() {
        val size = size
        if (size % 3 != 0) error("Array size not a multiple of 3")
        // One triple needs no sorting; with size 9 the range covers the triples that start at 0, 3
        // and 6.
        if (size > 3) quickSort(0, size - 3, 3)
    }

    private fun quickSort(lo: Int, hi: Int, step: Int) {
        if (lo < hi) {
            val p = partition(lo, hi, step)
            quickSort(lo, p - step, step)
            quickSort(p + step, hi, step)
        }
    }

    // Trivial Lomuto partition
    private fun partition(lo: Int, hi: Int, step: Int): Int {
        // The pivot is the triple at hi, and i ends the not-greater region, starting one step
        // before lo.
        var i = lo - step
        for (j in lo until hi step step) {
            if (isLess(j, hi)) { // data[j] does not sort after our pivot
                i += step
                swap(i, j)
            }
        }
        swap(i + step, hi) // Move our pivot to correct position
        return i + step
    }

    // Compare by sort key and placeable key
    private fun isLess(i: Int, j: Int) =
        data[i] < data[j] || (data[i] == data[j] && data[i + 1] <= data[j + 1])

    /**
     * All three values move together, so records never split.
     */
    private fun swap(i: Int, j: Int) {
        data.swap(i, j)
        data.swap(i + 1, j + 1)
        data.swap(i + 2, j + 2)
    }

    private fun grow(oldData: IntArray): IntArray {
        val newData = oldData.copyOf(oldData.size * 2)
        this.data = newData
        return newData
    }

    private fun IntArray.swap(a: Int, b: Int) {
        val tmp = this[a]
        this[a] = this[b]
        this[b] = tmp
    }
}
