/*
 * Stand-in for the device's download service (the system process behind DownloadManager), which does not run
 * under Robolectric: Robolectric's DownloadManager keeps the enqueued requests and answers queries from them;
 * runPending() does the service's part for each pending request: it fetches the request's URL (from the
 * stand-in server), writes the file to the request's destination and marks it successful (or failed).
 */
package stub.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URL
import org.robolectric.Shadows.shadowOf

object DownloadStandIn {
    /** Runs every enqueued, still pending download; returns how many it ran. */
    fun runPending(context: Context): Int {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        var ran = 0
        for (id in 0L..manager.requestCount + 1L) {
            val request = shadowOf(manager.getRequest(id) ?: continue)
            if (request.status != 0 && request.status != DownloadManager.STATUS_PENDING) continue
            request.status = runCatching {
                val bytes = URL(request.uri.toString()).readBytes()
                File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                request.totalSize = bytes.size.toLong()
                request.bytesSoFar = bytes.size.toLong()
                DownloadManager.STATUS_SUCCESSFUL
            }.getOrDefault(DownloadManager.STATUS_FAILED)
            ran++
        }
        return ran
    }

    /** Where a finished download's file is, by its content URI's id. */
    fun file(context: Context, contentUri: Uri): File? =
        shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(contentUri.lastPathSegment!!.toLong())
            ?.let { File(shadowOf(it).destination.path!!) }
}
