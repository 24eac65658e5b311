/*
 * Keeps a mutable value behind a spin lock and publishes a snapshot of it: update mutates the
 * value under the lock, and read waits while an update runs.
 */
package app.state2

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class SnapshotStateCell<T, S>(
	private val initialValue: T,
	private val createSnapshot: (T) -> S,
) {
	@Volatile
	private var snapshot: S = createSnapshot(initialValue)

	// Lock flag, accessed by its field name through lockUpdater.
	@Volatile
	private var lock: Int = 0

	val read: S
		get() {
			while (lockUpdater.get(this) == 1) {}
			return snapshot
		}

	fun update(body: (T) -> Unit) {
		while (!lockUpdater.compareAndSet(this, 0, 1));
		try {
			body(initialValue)
		} finally {
			// This runs in finally, so a throwing body still rebuilds the snapshot and frees the
			// lock.
			snapshot = createSnapshot(initialValue)
			lockUpdater.set(this, 0)
		}
	}

	companion object {
		private val lockUpdater: AtomicIntegerFieldUpdater<SnapshotStateCell<*, *>> =
			AtomicIntegerFieldUpdater.newUpdater(SnapshotStateCell::class.java, "lock")
	}
}
