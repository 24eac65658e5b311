/*
 * Module-internal injectable wrapper that exposes the storage permission status object as
 * permissionsChecker.
 */
package app.chat.usecase

import javax.inject.Inject
import app.status.StoragePermissionStatus

internal class PermissionsCheckerHolder @Inject constructor(val permissionsChecker: StoragePermissionStatus)
