package auth.session

import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.clearAuthTokens
import storage.BearerTokenStorage

/** Drops the tokens the HTTP client's bearer provider has cached, so the next request loads them anew. */
class AuthTokenStorageImpl(private val httpClient: HttpClient) : BearerTokenStorage {
    override fun clear() = httpClient.clearAuthTokens()
}
