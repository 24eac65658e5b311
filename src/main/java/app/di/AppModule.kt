/*
 * Registers the login use case and the username store as Koin singletons, each built once on first
 * request.
 */
package app.di

import app.login.LoginUseCase
import app.login.UsernameStore
import org.koin.dsl.module

val appModule = module {

    // Each get() resolves by its parameter's type, so every one needs a matching Koin binding or
    // creation fails.
    single<LoginUseCase> {
        LoginUseCase(
            authenticator = get(),
            sessionRepository = get(),
            appDataStoreManager = get(),
            dbQueries = get(),
            notificationManager = get(),
            pushTokenApi = get(),
            appSpecificAfterLoginAction = get()
        )
    }
    single { UsernameStore(get()) }

}
