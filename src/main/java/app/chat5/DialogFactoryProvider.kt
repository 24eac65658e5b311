package app.chat5

import app.chat.log.SdkFacade

object DialogFactoryProvider : () -> Any {
    /**
     * Each call fetches the factory from the SDK container, which must already exist.
     */
    override fun invoke() = SdkFacade.container().dialogFactory
}
