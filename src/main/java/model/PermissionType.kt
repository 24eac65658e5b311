package model

import android.Manifest

/** A runtime permission group WithPermissions asks for, with the manifest permissions it stands for. */
enum class PermissionType(val permissions: List<String>) {
    LOCATION_SERVICE_ON(emptyList()),
    LOCATION_FOREGROUND(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    LOCATION_BACKGROUND(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)),
}
