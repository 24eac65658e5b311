package app.di8

import A7.AuthRepositoryImpl
import A7.DeviceTokenRepositoryImpl
import B7.AuthSessionRepository
import C7.AuthenticatorImpl
import E7.AuthRepository
import E7.Authenticator
import E7.DeviceTokenRepository
import K6.AuthTokenStorage
import K6.SessionRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import y6.AuthTokenStorageImpl

val module: Module =
    module {
        // Each implementation is one shared instance, also resolvable through its bound interface.
        singleOf(::AuthRepositoryImpl) bind AuthRepository::class
        singleOf(::DeviceTokenRepositoryImpl) bind DeviceTokenRepository::class
        singleOf(::AuthenticatorImpl) bind Authenticator::class
        singleOf(::AuthTokenStorageImpl) bind AuthTokenStorage::class
        // Each argument is looked up by type from the root Koin scope. appDataStore and database
        // must be registered there, or creation throws on first injection.
        single<SessionRepository> {
            // Dependencies are resolved from the root scope
            val koin = getKoin()
            AuthSessionRepository(
                authRepository = koin.get(),
                appDataStore = koin.get(),
                authTokenStorage = koin.get(),
                database = koin.get(),
            )
        }
    }
