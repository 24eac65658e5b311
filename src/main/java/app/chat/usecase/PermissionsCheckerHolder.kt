package app.chat.usecase

import javax.inject.Inject
import permissions.PermissionsChecker

/**
 * Injectable holder exposing the permissions checker as a public property.
 */
internal class PermissionsCheckerHolder @Inject constructor(val permissionsChecker: PermissionsChecker)
