package app.http.okhttp

import Ya.G_2
import Ya.e_2
import Ya.f_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationCallback constructor(
    private val requestData: m9.e_2,
    private val continuation: CancellableContinuation<G_2>
) : f_2 {

    override fun a(call: e_2, exception: IOException) {
        // Once the continuation is cancelled, the IOException is dropped and nothing is resumed.
        if (continuation.isCancelled) return

        continuation.resumeWithException(p_2.a(requestData, exception))
    }

    override fun b(call: e_2, response: G_2) {
        // When call.f() is true, the response is dropped and the continuation is left unresumed.
        if (call.f()) return
        continuation.resume(response)
    }
}
