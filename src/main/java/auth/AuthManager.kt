/*
 * AuthManager supplies the AuthSession for the instance in local configuration and caches it until
 * logout. loadSession goes through fetchSession, which holds the mutex while it reads the
 * configuration and either returns the cached session or builds a new one. BasicAuth uses stored
 * or newly signed-up credentials exchanged for a token, while TokenAuth signs in with the
 * configured JWT. Any failure is logged and turned into null, so loadSession then throws a
 * NullPointerException.
 */
package auth

import data.remote.apollo.AuthApolloRepository
import data.remote.apollo.ConfigurationRepository
import data.remote.apollo.CredentialsRepository
import app.chat.error.MissingDataException
import kotlin.concurrent.withLock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.chat.log.SdkLogger
import app.chat.model.AnonymousAuth
import app.chat.model.AuthMethod
import app.chat.model.AuthSession
import app.chat.model.BasicAuth
import app.chat.model.Credentials
import app.chat.model.InstanceAuth
import app.chat.model.TokenAuth
import app.errors.HttpException
import session.SessionDataProvider
import storage.CredentialStore

class AuthManager(
    private val configurationRepository: ConfigurationRepository,
    private val credentialsRepository: CredentialsRepository,
    private val authenticationRepository: AuthApolloRepository,
) : SessionDataProvider {

    /**
     * Written only while the mutex is held; volatile makes the latest value visible to every
     * thread that reads it.
     */
    @Volatile
    private var session: AuthSession? = null
    /**
     * Serializes building and clearing the session, so a logout waits for a fetch in progress and
     * then clears what it cached.
     */
    private val mutex = Mutex()

    /**
     * Every method, including null, drops the cached session, but only InstanceAuth also deletes
     * that instance's stored credentials.
     */
    suspend fun logout(authMethod: AuthMethod?) {
        mutex.withLock {
            session = null
            when (authMethod) {
                AnonymousAuth -> Unit
                is InstanceAuth -> credentialsRepository.store.remove(instanceId = authMethod.instanceId)
                else -> Unit
            }
        }
    }

    private suspend fun authenticate(instanceId: String, tokenAuth: TokenAuth): AuthSession {
        val token = authenticationRepository.signInWithJwt(
            instanceId,
            tokenAuth.userId,
            tokenAuth.conversationId,
            tokenAuth.jwtToken,
        )
        // For JWT sessions the cache key is the conversation id, not the user id.
        return AuthSession(
            instanceId = instanceId,
            userId = tokenAuth.userId,
            cacheKey = tokenAuth.conversationId,
            token = token,
        )
    }

    /**
     * Every failure is rethrown after the 401 check, so the caller's runCatching still sees it.
     */
    private suspend fun fetchToken(instanceId: String, credentials: Credentials): String {
        return runCatching {
            authenticationRepository.signInWithCredentials(instanceId, credentials)
        }.onFailure { throwable ->
            // Rejected credentials are dropped so that the next attempt signs up again
            if (throwable is HttpException && throwable.statusCode == 401) {
                credentialsRepository.store.remove(instanceId = instanceId)
            }
        }.getOrThrow()
    }

    private suspend fun getSession(instanceId: String): AuthSession {
        /**
         * If credentials are missing, the service will be called to retrieve the credentials, but it can throw exceptions on network failure.
         */
        val store = credentialsRepository.store
        // The blocking store lock keeps both keys read together; if either is missing the result
        // is null and sign-up follows.
        val storedCredentials = store.lock.withLock {
            val userIdKey = CredentialStore.userIdKey(instanceId)
            val passwordKey = CredentialStore.passwordKey(instanceId)
            val userId = store.preferences.getString(userIdKey, null) ?: return@withLock null
            val password = store.preferences.getString(passwordKey, null) ?: return@withLock null
            Credentials(userId, password)
        }
        val credentials = storedCredentials
            ?: authenticationRepository.signUpAnonymously(instanceId).also {
                credentialsRepository.store.saveCredentials(instanceId = instanceId, credentials = it)
            }

        /**
         * The credentials are exchanged for a token; failures are rethrown.
         */
        val token = fetchToken(instanceId = instanceId, credentials = credentials)

        // For credential sessions the user id doubles as the cache key.
        return AuthSession(
            instanceId = instanceId,
            userId = credentials.userId,
            cacheKey = credentials.userId,
            token = token,
        )
    }

    private suspend fun fetchSession(): AuthSession? {
        // MissingDataException, network and HTTP errors all end here as null after logging.
        return runCatching {
            mutex.withLock {
                /**
                 * Configuration comes from local storage.
                 */
                val configuration = configurationRepository.configurationLocalDataSource.getConfiguration() ?: throw MissingDataException()
                val instanceId = configuration.instanceId
                // Session takes priority when available
                session?.let { return@withLock it }
                val authenticationType = configuration.authenticationType
                when (authenticationType) {
                    // uses the stored credentials, or signs up anonymously when none are stored
                    BasicAuth -> getSession(instanceId = instanceId)
                    // signs in with the configured JWT
                    is TokenAuth -> authenticate(instanceId = instanceId, tokenAuth = authenticationType)
                }.also {
                    // Only a successful result is cached; a thrown exception leaves session
                    // unchanged.
                    session = it
                }
            }
        }.onFailure {
            it.logError()
        }.getOrNull()
    }

    private fun Throwable.logError() {
        // For example, an HttpException with status 401 logs "HTTP 401 - Make sure that your
        // configuration is correct".
        val message = if (this is HttpException) {
            "HTTP $statusCode - Make sure that your configuration is correct"
        } else {
            "Unexpected Error. Make sure that your configuration is correct"
        }
        SdkLogger.error(message)
        SdkLogger.debug(this)
    }

    override suspend fun loadSession(): AuthSession {
        return fetchSession()!!
    }
}
