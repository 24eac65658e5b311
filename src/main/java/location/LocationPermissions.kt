package location

import model.PermissionType

/** The location permission asked for while the app is in use. */
object LocationPermissions {
    @JvmStatic fun getPermissions(): PermissionType = PermissionType.LOCATION_FOREGROUND
}
