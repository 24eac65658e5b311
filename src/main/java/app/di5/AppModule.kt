/*
 * Builds the Koin module list for the app: the shared database module plus a module that registers
 * logging, exception reporting, push-token handling, deep-link URL mapping and validation, the use
 * case and device info. Three logging singletons are created eagerly at Koin start. Both logger
 * factories choose their setup from AppConfig.isVerboseLogging. The helper factories take the Koin
 * scope so they can resolve their own dependencies.
 */
package app.di5

import app.config.AppConfig
import app.deeplink.DeepLinkMapper
import app.deeplink.DeepLinkValidator
import app.device.DeviceInfoRepository
import app.logger.AppLogger
import app.logger.LoggerRegistry
import app.logger.NoOpLogger
import app.logging.ExceptionLogHub
import app.logging.ExceptionLogger
import app.logging.debug.DebugLogger
import app.login.AfterLoginAction
import app.messaging.MessagingCallbacks
import io.ktor.client.HttpClient
import app.notification3.PushTokenHandler
import app.provider.ModuleProvider
import app.telemetry.CrashlyticsLogger
import app.telemetry.SentryConfigurator
import app.telemetry.SentryLogger
import app.url.UrlMapper
import app.url.UrlValidator
import app.usecase.UseCase
import app.usecase.impl.UseCaseImpl
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

object AppModule : ModuleProvider {

    /**
     * The getter calls module {} each time it is read, so every access yields a fresh module
     * object next to the same databaseModule instance.
     */
    override val modules: List<Module>
        get() = listOf(
            databaseModule,
            module {
                // createdAtStart makes Koin build these loggers when it starts rather than on
                // first injection.
                single<AppLogger>(createdAtStart = true) { createAppLogger(this, it) }
                single<ExceptionLogHub>(createdAtStart = true) { createExceptionLogHub(this, it) }
                single<Logger>(createdAtStart = true) { configureKermitLogger(this, it) }
                // Consumers must ask for MessagingCallbacks with the same "clientHandler"
                // qualifier to get this instance.
                single<MessagingCallbacks>(named("clientHandler")) { createPushTokenHandler(this, it) }
                single<UrlMapper> { provideUrlMapper(this, it) }
                single<UrlValidator> { provideUrlValidator(this, it) }
                // singleOf resolves UseCaseImpl's constructor arguments from Koin, and bind also
                // exposes the singleton as UseCase.
                singleOf(::UseCaseImpl) bind UseCase::class
                singleOf(::DeviceInfoRepository) bind AfterLoginAction::class
            }
        )

    /**
     * Flattens the data lists of every provider returned by ModuleProviders into one list.
     */
    override fun getAllData(): List<Any> =
        ModuleProviders.getProviders()
            .flatMap { it.getAllData() }

    override fun getSupportData(): List<Any> = emptyList()

    /**
     * Registers the chosen logger in LoggerRegistry before Koin stores it, so both hold the same
     * object.
     */
    private fun createAppLogger(scope: Scope, it: ParametersHolder): AppLogger {
        val logger: AppLogger =
            if (AppConfig.isVerboseLogging) {
                DebugLogger
            } else {
                NoOpLogger
            }
        LoggerRegistry.register(logger)
        return logger
    }

    /**
     * Sentry is configured before the logger set is installed; verbose mode adds CrashlyticsLogger
     * to the two loggers used otherwise.
     */
    private fun createExceptionLogHub(scope: Scope, it: ParametersHolder): ExceptionLogHub {
        SentryConfigurator.configure()
        if (AppConfig.isVerboseLogging) {
            ExceptionLogHub.setLoggers(
                ExceptionLogger,
                CrashlyticsLogger,
                SentryLogger
            )
        } else {
            ExceptionLogHub.setLoggers(
                ExceptionLogger,
                SentryLogger
            )
        }
        return ExceptionLogHub
    }

    /**
     * Minimum severity is Debug whatever the verbose flag says.
     */
    private fun configureKermitLogger(scope: Scope, it: ParametersHolder) = Logger.apply {
        setMinSeverity(Severity.Debug)
    }

    /**
     * Needs an HttpClient definition in Koin, or resolving this handler fails.
     */
    private fun createPushTokenHandler(scope: Scope, it: ParametersHolder) =
        PushTokenHandler(scope.get<HttpClient>())

    private fun provideUrlMapper(scope: Scope, it: ParametersHolder) =
        DeepLinkMapper

    private fun provideUrlValidator(scope: Scope, it: ParametersHolder) =
        DeepLinkValidator

}
