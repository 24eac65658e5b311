/*
 * Reports whether storage access is available: on Android 9 and below both the external-storage
 * read and write permissions must be granted, while newer versions always report true.
 */
package app.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.status.StoragePermissionStatus

class StoragePermissionChecker(
    val context: Context,
) : StoragePermissionStatus {

    override fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ).all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        } else {
            true
        }
    }

}
