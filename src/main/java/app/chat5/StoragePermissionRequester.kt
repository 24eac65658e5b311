/*
 * Asks for read and write external storage permissions together. The outcome reaches the
 * fragment's onRequestPermissionsResult with request code 19283.
 */
package app.chat5

import android.Manifest

internal class StoragePermissionRequester(private val fragment: ChatFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            19283
        )
    }
}
