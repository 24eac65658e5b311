package app.di7

import app.chat.usecase.PermissionsCheckerHolder

/**
 * Builds a new PermissionsCheckerHolder around the container's permissionsChecker on every call.
 */
class PermissionsCheckerHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return PermissionsCheckerHolder(container.permissionsChecker)
    }
}
