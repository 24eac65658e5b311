package app.di7

import app.chat.scope.ResettableScope
import app.chat.log.SdkFacade

/**
 * Reads SdkFacade's IO dispatcher on every call, not when the object loads.
 */
object ResettableScopeProvider : Function0<Any> {
    override fun invoke(): Any {
        return ResettableScope(
            SdkFacade.dependencies.dispatchersProvider.io
        )
    }
}
