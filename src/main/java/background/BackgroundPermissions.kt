package background

import model.PermissionType

/** The location permission asked for use while the app is in the background. */
object BackgroundPermissions {
    @JvmStatic fun getPermissions(): PermissionType = PermissionType.LOCATION_BACKGROUND
}
