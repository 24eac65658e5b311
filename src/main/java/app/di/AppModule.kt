package app.di

import app.login.LoginUseCase
import app.login.UsernameStore
import org.koin.dsl.module

val appModule = module {

    // Koin resolves each get() by type; every listed dependency needs a definition.
    single<LoginUseCase> {
        LoginUseCase(
            authenticator = get(),
            authRepository = get(),
            tokenStorage = get(),
            authSnapshotRepository = get(),
            notificationManager = get(),
            deviceTokenRepository = get(),
            afterLoginAction = get()
        )
    }
    single { UsernameStore(get()) }

}
