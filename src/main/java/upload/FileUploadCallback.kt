/*
 * Bridges an OkHttp callback to a suspended coroutine. A transport error or a non-successful
 * status resumes it with an exception, and otherwise it resumes with the body's fileId string.
 */
package upload

import app.files.SendFileRestResponse
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Resumes the upload with the {"fileId"} the server answers, or with the failure. */
class FileUploadCallback(
    private val continuation: CancellableContinuation<SendFileRestResponse>,
    private val fileUploader: FileUploaderImpl,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Resuming only while the continuation is active means a cancelled continuation is not
        // resumed.
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Any throw inside, such as a bad status, unparsable JSON or a missing fileId key, becomes
        // a failed Result.
        val result = runCatching {
            // use closes the response on every path, including the throwing ones.
            response.use {
                if (!it.isSuccessful) throw IOException("Upload failed: HTTP ${it.code}")
                SendFileRestResponse(Json.parseToJsonElement(it.body.string()).jsonObject.getValue("fileId").jsonPrimitive.content)
            }
        }
        if (continuation.isActive) result.fold(continuation::resume, continuation::resumeWithException)
    }
}
