/*
 * Starts the chat SDK in a fixed order: it registers an error callback, applies a configuration
 * built from the app settings, hands on any pending referral, then sends user metadata. Push
 * notifications are enabled only if a token can be fetched. Both SDK calls are wrapped in
 * suspendCancellableCoroutine, and their error and success callbacks each resume it. SDK errors
 * are therefore logged and initialization still continues, so initializePriledex returns only
 * after the metadata step and any push step have reported back.
 */
package app.priledex

import app.chat.log.SdkConfiguration
import app.chat.log.SdkFacade
import app.chat.log.UserIdentity
import app.chat.log.UserIdentity.Anonymous
import app.chat.log.UserIdentity.JwtToken
import app.chat.log.UserMetadata
import app.chat.log.buildMetadata
import app.chat.model.SdkError
import app.chat2.ChatConfig
import app.config.AppConfig
import app.logging.ExceptionLogHub
import push.PushNotifier
import co.touchlab.kermit.Logger
import deeplink.IntentDispatcher
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.mp.KoinPlatform

internal suspend fun initializePriledex(config: ChatConfig) {
    // The callback is set before configuration, so errors raised while configuring are logged.
    SdkFacade.setErrorCallback { error ->
        logInitializationError(error)
    }

    val authenticationType = authenticationType(config)
    val configuration = SdkConfiguration.Builder()
        .setInstanceId(AppConfig.chat.instanceId)
        .setConversationInitReferral(null)
        .setAuthenticationType(authenticationType)
        .setChatHost(AppConfig.chat.chatHost)
        .build()
    SdkFacade.setConfiguration(configuration)
    IntentDispatcher.handOnReferral()
    Logger.d("Priledex configuration $authenticationType initialised")

    val userMetadata = buildMetadata { configureMetadata(config, this) }
    suspendCancellableCoroutine { continuation ->
        SdkFacade.sendMetadata(
            userMetadata,
            { error ->
                ExceptionLogHub.logException(
                    message = "Priledex sdk metadata listener error: $error",
                    throwable = IllegalStateException("Priledex sdk metadata listener error: $error"),
                )
                // A missing resume here would leave initializePriledex suspended forever.
                continuation.resume(Unit)
            },
            {
                Logger.d("Priledex metadata $userMetadata initialized")
                continuation.resume(Unit)
            },
        )
    }

    // Any failure while resolving the manager or fetching the token skips push registration.
    val pushToken = runCatching {
        val notificationManager = KoinPlatform.getKoin().get<PushNotifier>()
        notificationManager.fetchToken()
    }.getOrNull()
    if (pushToken != null) {
        // Like the metadata step, both callbacks resume the coroutine, so a push error is logged
        // without stopping initialization.
        suspendCancellableCoroutine { continuation ->
            SdkFacade.enableNotifications(
                pushToken,
                { error ->
                    ExceptionLogHub.logException(
                        message = "Priledex push notification error: $error",
                        throwable = IllegalStateException("Priledex push notification error: $error"),
                    )
                    continuation.resume(Unit)
                },
                {
                    Logger.d("Priledex push token $pushToken initialized")
                    continuation.resume(Unit)
                },
            )
        }
    }
}

/**
 * If either token or userId is null, empty or whitespace, the user is Anonymous. For example,
 * userId "42" with token "" gives Anonymous, and userId "42" with token "abc" gives JwtToken("42",
 * "42", "abc").
 */
private fun authenticationType(config: ChatConfig): UserIdentity =
    if (config.token.isNullOrBlank() || config.userId.isNullOrBlank()) {
        Anonymous
    } else {
        // The non-null assertions cannot fail here, because the blank checks above passed, and
        // userId fills both of the first two arguments.
        JwtToken(config.userId!!, config.userId!!, config.token!!)
    }

private fun configureMetadata(config: ChatConfig, builder: UserMetadata.Builder) {
    // The userId value is used for both the name and the phone number.
    builder.setName(config.userId)
    builder.setPhoneNumber(config.userId)
    builder.setFirstName(config.firstName)
    builder.setLastName(config.lastName)
}

/**
 * The SdkError is wrapped in an IllegalStateException so the log hub gets a throwable along with
 * the message.
 */
private fun logInitializationError(error: SdkError) {
    ExceptionLogHub.logException(
        message = "Priledex initialization error: $error",
        throwable = IllegalStateException("Priledex initialization error: $error"),
    )
}
