package app.di7

import app.chat.usecase.StringsConfigHolder

/**
 * Each call returns a new StringsConfigHolder built from stringsConfigRepository.
 */
class StringsConfigHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return StringsConfigHolder(container.stringsConfigRepository)
    }
}
