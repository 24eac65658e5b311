/*
 * Each call returns a new use case typed as Any, which callers cast; every such use case shares
 * the container's one monitor.
 */
package app.di7

import app.chat.usecase.CheckInternetConnectionUseCase

/**
 * Builds a CheckInternetConnectionUseCase from internetChecker.
 */
class InternetConnectionUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return CheckInternetConnectionUseCase(container.internetChecker)
    }
}
