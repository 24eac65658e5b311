/*
 * Single entry point of a chat SDK: initialize builds the dependency container once, and
 * setConfiguration, sendMetadata, clearSessionData, enableNotifications and createFragment throw
 * unless that has happened. setConfiguration maps the public configuration onto the internal model
 * and stores it under the data source's lock. It then tears the session down by clearing
 * subscriptions, logging out, closing both Apollo clients and resetting the referral manager.
 * clearSessionData repeats that teardown for one instance and answers on the calling thread.
 * sendMetadata and enableNotifications run on the container's scope and deliver callbacks on the
 * main dispatcher.
 */
package app.chat.log

import android.app.Application
import androidx.fragment.app.Fragment
import app.di7.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.chat.scope.launchAction
import app.chat.model.AnonymousAuth
import app.chat.model.BasicAuth
import app.chat.model.Configuration
import app.chat.model.ConversationItem
import app.chat.model.InstanceAuth
import app.chat.model.SdkError
import app.chat.model.TokenAuth
import app.chat.referral.ReferralManager
import auth.AuthManager
import app.chat5.ChatFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock

object SdkFacade {

    /**
     * Being lateinit, reading it before initialize assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dependencies: AppContainer

    /**
     * Read only by onSdkError; when null, OUT_OF_ORDER errors are dropped.
     */
    private var errorCallback: ErrorCallback? = null

    /**
     * getAndSet makes exactly one initialize call build the container, even when threads race;
     * every later call only logs a warning.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Lazy, so the scope is first read from the container when a caller that has already passed
     * ensureInitialized launches work.
     */
    private val scope: CoroutineScope by lazy {
        dependencies.lazyScope.value
    }

    private fun ensureInitialized() {
        if (!initialized.get()) {
            throw Exception("ExampleChat sdk not initialized! Add ExampleChat.initialize() method to Application's onCreate() method.")
        }
    }

    fun initialize(application: Application) {
        if (!initialized.getAndSet(true)) {
            this.dependencies = AppContainer(application)
            SdkLogger.info("initialize() success")
        } else {
            SdkLogger.warning("sdk already initialized")
        }
    }
    fun setErrorCallback(errorCallback: ErrorCallback?) {
        this.errorCallback = errorCallback
    }

    fun setConfiguration(configuration: SdkConfiguration) {
        ensureInitialized()
        // A null referral becomes "START". The when is exhaustive because UserIdentity is sealed:
        // JwtToken becomes TokenAuth with its three fields, and Anonymous becomes BasicAuth.
        val newConfiguration = Configuration(
            instanceId = configuration.instanceId,
            conversationInitReferral = configuration.conversationInitReferral ?: "START",
            authenticationType = when (val authType = configuration.authenticationType) {
                is UserIdentity.JwtToken -> TokenAuth(
                    userId = authType.userId,
                    conversationId = authType.conversationId,
                    jwtToken = authType.token
                )
                UserIdentity.Anonymous -> BasicAuth
            },
            chatHost = configuration.chatHost,
            startOnOpen = configuration.startOnOpen
        )

        val configurationSource = dependencies.configurationRepository.configurationLocalDataSource
        // Writing under the data source's own lock keeps other holders of that lock from seeing a
        // half-replaced configuration.
        configurationSource.lock.withLock {
            configurationSource.setConfiguration(newConfiguration)
        }

        // Drop all stored session data, close the open connections and stop the session state
        val sessionClearer = dependencies.sessionClearer
        // Subscriptions are cleared first, so nothing keeps listening on the connections that are
        // closed below.
        sessionClearer.subscriptionManager.clear()
        // runBlocking holds the calling thread until logout finishes. The cast throws
        // ClassCastException if the provider is not an AuthManager.
        runBlocking { (sessionClearer.sessionDataProvider as AuthManager).logout(AnonymousAuth) }
        val primaryConnection = sessionClearer.authenticatedApolloClientProvider
        // Closing and nulling under the provider's lock leaves it with no client, so the old
        // connection is not handed out again from it.
        primaryConnection.lock.withLock {
            primaryConnection.apolloClient?.close()
            primaryConnection.apolloClient = null
        }
        val secondaryConnection = sessionClearer.notAuthenticatedApolloClientProvider
        secondaryConnection.lock.withLock {
            secondaryConnection.apolloClient?.close()
            secondaryConnection.apolloClient = null
        }
        // The referral state is marked uninitialized, its running job is cancelled and then it is
        // reset.
        val referralManager = sessionClearer.setReferralActionHelper as ReferralManager
        referralManager.initialized = false
        referralManager.job?.cancel()
        referralManager.reset(true)
        SdkLogger.info("setConfiguration() success")
    }


    fun sendMetadata(metadata: UserMetadata, onError: ErrorCallback?, onSuccess: SuccessCallback?) {
        ensureInitialized()
        // Returns at once; any exception from the block goes to onError and is reported only as
        // SdkError.UNKNOWN, whatever its cause.
        scope.launchAction(
            onError = { ex ->
                SdkLogger.error("sendMetadata() error", ex)
                SdkLogger.debug("sendMetadata() error", ex)
                withContext(dependencies.dispatchersProvider.main) {
                    onError?.onError(SdkError.UNKNOWN)
                }
            }
        ) {
            // Each metadata field is copied one to one into the request model.
            val conversationItem = with(metadata) {
                ConversationItem(
                    firstName = firstName,
                    lastName = lastName,
                    name = name,
                    locale = locale,
                    timeZone = timeZone,
                    phoneNumber = phoneNumber,
                    email = email,
                    extraParams = extraParams
                )
            }
            dependencies.sendMetadataUseCase.sendMetadata(conversationItem)
            SdkLogger.info("sendMetadata() success")
            // Reached only if sendMetadata returned without throwing, so success is never reported
            // alongside an error.
            withContext(dependencies.dispatchersProvider.main) {
                onSuccess?.onSuccess()
            }
        }
    }

    fun clearSessionData(instanceId: String, onError: ErrorCallback?, onSuccess: SuccessCallback?) {
        ensureInitialized()
        // Any exception from the teardown, including a failed cast, becomes SdkError.UNKNOWN. The
        // callbacks run synchronously on the calling thread.
        runCatching {
            val authMethod = InstanceAuth(instanceId)
            // Drop the instance's session data, close the open connections and stop the session state
            val sessionClearer = dependencies.sessionClearer
            sessionClearer.subscriptionManager.clear()
            // Logs out with the given instance's InstanceAuth, whereas setConfiguration uses
            // AnonymousAuth.
            runBlocking { (sessionClearer.sessionDataProvider as AuthManager).logout(authMethod) }
            val primaryConnection = sessionClearer.authenticatedApolloClientProvider
            primaryConnection.lock.withLock {
                primaryConnection.apolloClient?.close()
                primaryConnection.apolloClient = null
            }
            val secondaryConnection = sessionClearer.notAuthenticatedApolloClientProvider
            secondaryConnection.lock.withLock {
                secondaryConnection.apolloClient?.close()
                secondaryConnection.apolloClient = null
            }
            val referralManager = sessionClearer.setReferralActionHelper as ReferralManager
            referralManager.initialized = false
            referralManager.job?.cancel()
            referralManager.reset(true)
        }
            .onFailure { onError?.onError(SdkError.UNKNOWN) }
            .onSuccess { onSuccess?.onSuccess() }
    }

    fun enableNotifications(fcmToken: String, onError: ErrorCallback?, onSuccess: SuccessCallback?) {
        ensureInitialized()
        scope.launchAction(
            onError = { ex ->
                SdkLogger.error("enableNotifications() error", ex)
                SdkLogger.debug("enableNotifications() error", ex)
                withContext(dependencies.dispatchersProvider.main) {
                    onError?.onError(SdkError.UNKNOWN)
                }
            }
        ) {
            // The FCM token is passed unchanged; onSuccess follows only when execute returns
            // normally.
            dependencies.notificationsUseCase.execute(fcmToken)
            SdkLogger.info("enableNotifications() success")
            withContext(dependencies.dispatchersProvider.main) {
                onSuccess?.onSuccess()
            }
        }
    }

    val pushConfig: PushConfig?
        get() = null

    fun createFragment(): Fragment {
        ensureInitialized()
        // Each call returns a new ChatFragment.
        return ChatFragment()
    }

    fun onSdkError(sdkError: SdkError) {
        // Only OUT_OF_ORDER reaches the registered callback; for example, UNKNOWN is ignored here.
        when (sdkError) {
            SdkError.OUT_OF_ORDER -> errorCallback?.onError(SdkError.OUT_OF_ORDER)
            else -> Unit
        }
    }
}
