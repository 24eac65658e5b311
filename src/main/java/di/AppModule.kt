/*
 * Builds the app's Koin dependency graph: the public module runs registerDependencies, which pulls
 * in defaultModule and registers singletons for the HTTP engine, DataStore, database, JSON, HTTP
 * client, and the service, repository, cache and error classes. provideHttpClient resolves the
 * engine, Json and KAuthSessionRepository from the same container, so those registrations must be
 * present in the graph where the client is created.
 */
package di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.network2.ApiService
import androidx.sqlite.driver.AndroidSQLiteDriver
import app.data.Repository
import cache.CacheService
import caching.Cache
import app.config.AppConfig
import dao.DaoImpl
import datastore.AppDataStoreManager
import errorhandling.ErrorHandler
import errors.ErrorHandlerPort
import group.sunfinance.app.db.AppDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import app.prefs.createDataStore
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import persistence.DatabaseBuilderFactory
import platform.createPlatformInstance
import datastore.AppDataStore
import provider.DatabaseProvider
import profile.ProfileStore
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import reporter.ErrorReporter
import reporting.DefaultErrorReporter
import repository.RepositoryImpl
import storage.KAuthSessionRepository
import session.DaoPort
import app.db.AppDatabaseHolder

val module: Module =
    module {
        registerDependencies()
    }

/**
 * Provider para HttpClient.
 *
 * Responsabilidade:
 * - Configura ContentNegotiation
 * - Configura timeouts
 * - Instala plugins necessários
 */
private fun Scope.provideHttpClient(): HttpClient {
    // The Koin instance is captured because the Auth callbacks below run on later requests, after
    // this provider has returned, and resolve the session repository only then.
    val koin = getKoin()
    return HttpClient(
        engine = koin.get<HttpClientEngine>(),
    ) {
        // Non-2xx responses throw instead of returning, so callers handle failures as exceptions
        // rather than checking status codes.
        expectSuccess = true

        install(ContentNegotiation) {
            this.json(koin.get<Json>())
        }

        // Socket and connect limits are 15 s each, and a whole request is capped at 60 s.
        install(HttpTimeout) {
            socketTimeoutMillis = 15_000L
            connectTimeoutMillis = 15_000L
            requestTimeoutMillis = 60_000L
        }

        install(Logging) {
            logger = Logger.DEFAULT

            // ALL also logs headers and bodies, while INFO logs less detail.
            level = if (AppConfig.isVerboseLogging) {
                LogLevel.ALL
            } else {
                LogLevel.INFO
            }

            // Masks the Authorization value in logs, so bearer tokens stay hidden even at
            // LogLevel.ALL.
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }

        install(Auth) {
            bearer {
                // Matched against the full request URL string, so a URL differing in query or form
                // from these exact values is treated as a normal URL.
                val authUrls =
                    setOf(
                        AppConfig.endpoints.loginUrl,
                        AppConfig.endpoints.refreshUrl,
                        AppConfig.endpoints.logoutUrl,
                    )

                // A null access token yields null, so the request goes out with no Authorization
                // header.
                loadTokens {
                    val tokens = koin.get<KAuthSessionRepository>().getBearerTokens()
                    tokens.accessToken?.let { token -> BearerTokens(token, tokens.refreshToken) }
                }

                refreshTokens {
                    val tokens = koin.get<KAuthSessionRepository>().refreshSession()
                    tokens.accessToken?.let { token -> BearerTokens(token, tokens.refreshToken) }
                }

                // Other URLs get the token up front; the login, refresh and logout URLs only get
                // it after a 401 challenge.
                sendWithoutRequest { request ->
                    request.url.toString() !in authUrls
                }
            }
        }

        /**
         * Retry com backoff linear (3s por tentativa).
         * Header X-Retry-Count rastreia tentativas.
         */
        install(HttpRequestRetry) {
            // Up to 3 retries on 5xx responses and on exceptions; delays grow linearly: retry 1
            // waits 3000 ms, 2 waits 6000 ms, 3 waits 9000 ms, so 18 s in total.
            retryOnServerErrors(3)
            retryOnException(3)
            delayMillis { retry ->
                retry * 3000L
            }
            // retryCount is the current retry number, so each resend carries the count so far.
            modifyRequest { request ->
                request.headers.append(
                    "X-Retry-Count",
                    retryCount.toString(),
                ) // Rastrear tentativas via header
            }
        }

        // Relative request paths resolve against baseUrl, and every request carries the app
        // version header.
        defaultRequest {
            url(AppConfig.endpoints.baseUrl)

            header("X-App-Version", AppConfig.version)
        }
    }
}

/**
 * Provê DataStore<Preferences> no caminho produzido por [producePath].
 */
fun createPathStore(
    producePath: () -> String,
): DataStore<Preferences> =
    PreferenceDataStoreFactory.createWithPath(
        produceFile = {
            producePath().toPath()
        },
    )

private fun Module.registerDependencies() {
    // Brings in ProfileStore, which is registered only in defaultModule.
    includes(defaultModule())

    single<HttpClientEngine> { OkHttp.create() }

    single { createDataStore(androidContext()) }

    single { DatabaseBuilderFactory(androidContext()) }

    // One shared scope, so every class that asks for a CoroutineScope gets the same instance.
    single<CoroutineScope> {
        providePlatformInstance()
    }

    single<AppDatabase> {
        provideAppDatabase()
    }
    single<Json> {
        provideJson()
    }
    single<HttpClient> {
        provideHttpClient()
    }
    // singleOf fills constructor parameters from the graph, and bind also makes the instance
    // resolvable by its interface type.
    singleOf(::ErrorHandler) bind ErrorHandlerPort::class

    singleOf(::ApiService)

    singleOf(::AppDataStoreManager) bind AppDataStore::class

    singleOf(::RepositoryImpl) bind Repository::class

    singleOf(::DaoImpl) bind DaoPort::class

    singleOf(::AppDatabaseHolder) bind DatabaseProvider::class

    singleOf(::CacheService) bind Cache::class

    // Registered under a qualifier, so only a get with named("imeiProcessor") finds it; an
    // unqualified ErrorReporter lookup does not.
    single<ErrorReporter>(named("imeiProcessor")) {
        provideErrorReporter()
    }
}

private fun Scope.providePlatformInstance(): CoroutineScope = createPlatformInstance()

/**
 * Registered as single, so the database is built once per container with the Android SQLite
 * driver.
 */
private fun Scope.provideAppDatabase(): AppDatabase =
    get<DatabaseBuilderFactory>()
        .builder()
        .setDriver(AndroidSQLiteDriver())
        .build()

private fun Scope.provideErrorReporter(): ErrorReporter = DefaultErrorReporter

/**
 * Unknown keys are dropped, lenient parsing accepts malformed-but-readable JSON, default values
 * are written on encode, and invalid or null input for a non-null property with a default falls
 * back to that default.
 */
private fun Scope.provideJson(): Json =
    Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        coerceInputValues = true
    }

/** Registrations for the types no other module provides. */
fun defaultModule(): Module = module {
    // ProfileStore is created once, with its constructor arguments resolved from the graph.
    singleOf(::ProfileStore)
}
