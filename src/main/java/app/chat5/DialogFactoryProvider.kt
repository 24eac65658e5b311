/*
 * Returns the SDK container's permission dialog factory on each call.
 */
package app.chat5

import app.chat.log.SdkFacade
import app.chat.ui.PermissionDialogFactory

object DialogFactoryProvider : () -> PermissionDialogFactory {
    override fun invoke() = SdkFacade.dependencies.dialogFactory
}
