/*
 * Groups a feature's permission types into location, background, foreground and optional lists;
 * only the optional list has a default.
 */
package providers

import model.PermissionType

/** The permission lists of a feature (permissions.Permissions). */
interface PermissionProvider {
    fun getLocationPermissions(): List<PermissionType>

    fun getOptionalPermissions(): List<PermissionType> = emptyList()

    fun getBackgroundPermissions(): List<PermissionType>

    fun getForegroundPermissions(): List<PermissionType>
}
