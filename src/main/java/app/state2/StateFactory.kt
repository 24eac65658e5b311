/*
 * Builds snapshot cells over lists or maps, where each update republishes a fresh copy made by
 * toList or toMap.
 */
package app.state2

// --- Factory methods ---
fun <T> createListState(initial: MutableCollection<T>): SnapshotStateCell<MutableCollection<T>, List<T>> =
	SnapshotStateCell(initial) { it.toList() }

fun <K, V> createMapState(initial: MutableMap<K, V> = mutableMapOf()): SnapshotStateCell<MutableMap<K, V>, Map<K, V>> =
	SnapshotStateCell(initial) { it.toMap() }
