package app.status

/** Whether the app may write downloads to shared storage. */
interface StoragePermissionStatus {
    fun hasStoragePermission(): Boolean
}
