package app.di7

import usecase.AccountHolder

/**
 * Each call returns a new AccountHolder built from stringsConfigRepository.
 */
class AccountProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return AccountHolder(container.stringsConfigRepository)
    }
}
