/*
 * Bridges OkHttp's asynchronous Callback to a suspended coroutine. onResponse resumes the
 * continuation with the Response. onFailure resumes it with whatever mapOkHttpException builds
 * from the request data and the IOException.
 */
package app.http.okhttp

import io.ktor.client.request.HttpRequestData
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ContinuationCallback(
    private val requestData: HttpRequestData,
    private val continuation: CancellableContinuation<Response>
) : Callback {

    override fun onFailure(call: Call, exception: IOException) {
        // A continuation that is already cancelled is not resumed, so the failure is dropped.
        if (continuation.isCancelled) return

        continuation.resumeWithException(mapOkHttpException(requestData, exception))
    }

    override fun onResponse(call: Call, response: Response) {
        // When the call is cancelled, the response is dropped and the continuation is left unresumed.
        if (call.isCanceled()) return
        continuation.resume(response)
    }
}
