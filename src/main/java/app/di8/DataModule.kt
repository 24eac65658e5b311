/*
 * Declares a Koin module of authentication and session-storage singletons, each bound to an
 * interface type so other code can request the interface. Koin creates each one on first request
 * and reuses it afterwards.
 */
package app.di8

import auth.data.api.AuthRepositoryImpl
import auth.data.api.DeviceTokenRepositoryImpl
import auth.session.AuthSessionRepository
import auth.data.api.AuthenticatorImpl
import app.di.AuthRepository
import app.di.Authenticator
import app.di.DeviceTokenRepository
import storage.BearerTokenStorage
import storage.KAuthSessionRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import auth.session.AuthTokenStorageImpl
import auth.session.RefreshTokenDatabase
import storage.SessionDatabase

val module: Module =
    module {
        // singleOf resolves every constructor parameter from the container, so each parameter type
        // needs its own definition.
        singleOf(::AuthRepositoryImpl) bind AuthRepository::class
        singleOf(::DeviceTokenRepositoryImpl) bind DeviceTokenRepository::class
        singleOf(::AuthenticatorImpl) bind Authenticator::class
        singleOf(::AuthTokenStorageImpl) bind BearerTokenStorage::class
        singleOf(::RefreshTokenDatabase) bind SessionDatabase::class
        single {
            // Dependencies are resolved from the root scope
            val koin = getKoin()
            // The four koin.get() calls infer their types from these parameters. A missing
            // definition fails only when this singleton is first requested.
            AuthSessionRepository(
                api = koin.get(),
                appDataStore = koin.get(),
                bearerTokenStorage = koin.get(),
                database = koin.get(),
            )
        } bind KAuthSessionRepository::class
    }
