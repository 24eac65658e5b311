package auth.data.api

import app.di.AuthRepository
import app.graphql.adapter.Credentials
import app.network2.ApiService
import app.session.RefreshTokenSession
import auth.session2.AuthSession
import app.config.AppConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalTime::class)
class AuthRepositoryImpl(
    private val httpClient: HttpClient,
    private val apiService: ApiService
) : AuthRepository {

    /**
     * Each expiry is now plus the returned seconds, written as wall-clock time in the system zone.
     * For example, an expiresIn of 300 gives a time five minutes ahead. A refreshExpiresIn of 0
     * falls back to sessionTtl. The user id is the username that was entered, because the response
     * carries none.
     */
    override suspend fun login(credentials: Credentials): AuthSession = apiService.execute(revokeOnAuthError = false) {
        httpClient.post {
            method = HttpMethod.Post
            url(AppConfig.api.loginUrl)
            // A 401 here is the answer itself, not a reason to refresh the bearer tokens.
            attributes.put(AuthCircuitBreaker, Unit)
            contentType(ContentType.Application.FormUrlEncoded)
            // The credentials go in a URL-encoded form body, not in the URL.
            setBody(FormDataContent(Parameters.build {
                append("username", credentials.username)
                append("password", credentials.password)
            }))
        }.body<LoginResponse>().let { response ->
            AuthSessionDto(
                userId = credentials.username,
                accessToken = response.accessToken,
                accessTokenExpiresAt = Clock.System.now().plus(response.expiresIn.seconds)
                    .toLocalDateTime(TimeZone.currentSystemDefault()).toString(),
                refreshToken = response.refreshToken,
                refreshTokenExpiresAt = Clock.System.now().plus(
                    if (response.refreshExpiresIn == 0) sessionTtl else response.refreshExpiresIn.seconds
                ).toLocalDateTime(TimeZone.currentSystemDefault()).toString()
            ).toDomain()
        }
    }

    /**
     * Decodes the answer the same way login does, but the user id is carried over from the given
     * session.
     */
    override suspend fun refreshSession(session: RefreshTokenSession): AuthSession = apiService.execute(forceTokenRevoked = true) {
        httpClient.post {
            method = HttpMethod.Post
            url(AppConfig.api.refreshTokenUrl)
            // A 401 from the refresh endpoint fails here instead of making the Auth plugin start
            // another refresh on this same call.
            attributes.put(AuthCircuitBreaker, Unit)
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(FormDataContent(Parameters.build {
                append("client_id", "pos")
                append("grant_type", "refresh_token")
            }))
            // The refresh token travels in this header, and the form body holds only the client
            // and grant type.
            header("X-Auth-Refresh-Token", session.token.value)
        }.body<LoginResponse>().let { response ->
            AuthSessionDto(
                userId = session.userId.toString(),
                accessToken = response.accessToken,
                accessTokenExpiresAt = Clock.System.now().plus(response.expiresIn.seconds)
                    .toLocalDateTime(TimeZone.currentSystemDefault()).toString(),
                refreshToken = response.refreshToken,
                refreshTokenExpiresAt = Clock.System.now().plus(
                    if (response.refreshExpiresIn == 0) sessionTtl else response.refreshExpiresIn.seconds
                ).toLocalDateTime(TimeZone.currentSystemDefault()).toString()
            ).toDomain()
        }
    }

    companion object {
        // Refresh token lifetime used when the server reports none.
        private val sessionTtl = 31_536_000.seconds
    }
}
