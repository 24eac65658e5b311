/*
 * Wraps content-resolver access for picked files. getFileInfo reads the display name and size,
 * createTempFile copies the content into a fresh cache subfolder, and removeFile deletes that copy
 * and its folder.
 */
package app.chat.referral

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.chat.model.ContentUri
import java.io.File

/** Reads picked files through the content resolver and keeps temporary copies in the cache folder. */
class FileHelper(private val context: Context) {
    class FileInfo(val name: String, val size: Long)

    fun getFileInfo(contentUri: ContentUri): FileInfo? =
        context.contentResolver.query(Uri.parse(contentUri.stringValue), null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            FileInfo(
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)),
            )
        }

    fun createTempFile(contentUri: ContentUri): File {
        val name = getFileInfo(contentUri)?.name ?: "file"
        // Each copy gets its own nanoTime-named subfolder, so it keeps the original file name
        // without clashing with a same-named copy.
        val file = File(File(context.cacheDir, System.nanoTime().toString()).apply { mkdirs() }, name)
        context.contentResolver.openInputStream(Uri.parse(contentUri.stringValue))!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    fun removeFile(file: File) {
        file.delete()
        // This also removes the per-copy folder; File.delete removes a folder only once it is
        // empty.
        file.parentFile?.delete()
    }
}
