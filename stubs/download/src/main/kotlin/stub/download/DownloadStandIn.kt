/*
 * Stand-in for the device's download service (the system process behind DownloadManager and its downloads
 * provider), which does not run under Robolectric. Robolectric's DownloadManager keeps the enqueued requests
 * and answers queries from them; DownloadManagerStandIn (a test's @Config shadow) marks a new request pending,
 * as the service does; runPending() does the service's part for each pending request: it fetches the
 * request's URL (from the stand-in server), writes the file to the request's destination and marks it
 * successful (or failed). start() registers the downloads provider that answers for the finished files under
 * the content URIs DownloadManager.getUriForDownloadedFile gives (content://downloads/all_downloads/{id}).
 */
package stub.download

import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

object DownloadStandIn {
    private val downloads = Uri.parse("content://downloads/all_downloads")

    fun start() {
        Robolectric.buildContentProvider(DownloadsProvider::class.java).create("downloads")
    }

    /** Runs every enqueued, still pending download; returns how many it ran. */
    fun runPending(context: Context): Int {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        var ran = 0
        for (id in 0L..manager.requestCount + 1L) {
            val request = shadowOf(manager.getRequest(id) ?: continue)
            if (request.status != DownloadManager.STATUS_PENDING) continue
            request.status = runCatching {
                val file = File(request.destination.path!!).apply { parentFile?.mkdirs() }
                file.writeBytes(fetch(request.uri.toString()))
                request.totalSize = file.length()
                request.bytesSoFar = file.length()
                shadowOf(context.contentResolver).registerInputStreamSupplier(ContentUris.withAppendedId(downloads, id)) { file.inputStream() }
                DownloadManager.STATUS_SUCCESSFUL
            }.getOrDefault(DownloadManager.STATUS_FAILED)
            ran++
        }
        return ran
    }

    /** Over TLS with the trust store this JVM names now (the stand-in server's, see StubServer.trustInThisJvm). */
    private fun fetch(url: String): ByteArray {
        val connection = URL(url).openConnection()
        if (connection is HttpsURLConnection) {
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            connection.sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
        }
        return connection.getInputStream().use { it.readBytes() }
    }

    /** A finished download's file, by its content URI's id. */
    fun file(context: Context, contentUri: Uri): File? {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        val request = shadowOf(manager.getRequest(contentUri.lastPathSegment?.toLongOrNull() ?: return null) ?: return null)
        return File(request.destination.path!!).takeIf { request.status == DownloadManager.STATUS_SUCCESSFUL && it.exists() }
    }
}

/** DownloadManager as the device has it: a new request starts pending. */
@Implements(DownloadManager::class)
class DownloadManagerStandIn : ShadowDownloadManager() {
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }
}

/** The downloads provider: a finished file's name and size (its bytes come from the content resolver's stream). */
class DownloadsProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        DownloadStandIn.file(context!!, uri)?.let { file ->
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any?>(file.name, file.length())) }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
