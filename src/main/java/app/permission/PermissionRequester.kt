package app.permission

/** The permission types, under the name app/permission2 imports. */
typealias PermissionType = model.PermissionType

/** Checks and requests the notification permission. */
interface PermissionRequester {
    fun checkNotificationPermission(onPermissionResult: (isGranted: Boolean) -> Unit)

    fun requestNotificationPermission(onPermissionResult: (isGranted: Boolean) -> Unit)
}
