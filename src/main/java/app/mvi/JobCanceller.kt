/*
 * Wraps a coroutine Job so that closing it logs, then cancels the job.
 */
package app.mvi

import co.touchlab.kermit.Logger
import kotlinx.coroutines.Job

class JobCanceller(private val job: Job) : AutoCloseable {
    override fun close() {
        Logger.i("Job ${job.key} canceled")
        job.cancel()
    }
}
