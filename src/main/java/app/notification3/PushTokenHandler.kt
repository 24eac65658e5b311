/*
 * Subscribes to the default push topic and, on each new token, posts that token as JSON to the
 * address in the API config, inside a coroutine. Failures are caught within that coroutine: a 401
 * response is logged at debug level only, and any other error is sent to ExceptionLogHub.
 */
package app.notification3

import app.config.AppConfig
import app.logging.ExceptionLogHub
import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PushTokenHandler(
    private val httpClient: HttpClient,
) : MessagingCallbacks {
    /**
     * Uploads run in this main-dispatcher scope, so onNewToken returns before the request
     * finishes.
     */
    private val scope = MainScope()

    override val topics: List<PushTopic>
        get() = listOf(
            PushTopic.DEFAULT,
        )

    override fun onNewToken(token: String) {
        Logger.d("ClientNotificationHandler") { "New token: $token" }

        scope.launch {
            // runCatching keeps any request exception from escaping the launched coroutine, so it
            // can be sorted by status below.
            runCatching {
                val baseUrl = AppConfig.instance.api.environment
                httpClient.post {
                    method = HttpMethod.Post
                    url(baseUrl)
                    contentType(ContentType.Application.Json)
                    setBody(PushTokenRequest(token))
                }.call
            }.exceptionOrNull()?.let { error ->
                // A 401 only means that no user is signed in yet
                if (error is ResponseException && error.response.status.value == 401) {
                    Logger.d("ClientNotificationHandler") { "Unauthenticated user" }
                } else {
                    ExceptionLogHub.reportException("Could not update push token: ${error.message}", error)
                }
            }
        }
    }
}
