/*
 * Registers a device token with the backend by sending it as a JSON body in a PUT to the
 * configured URL.
 */
package auth.data.api

import app.di.DeviceTokenRepository
import app.config.AppConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class DeviceTokenRepositoryImpl(
    private val httpClient: HttpClient
) : DeviceTokenRepository {

    /**
     * Neither the response body nor its status is read here. A failure surfaces only if the
     * request throws.
     */
    override suspend fun registerDeviceToken(token: String) {
        httpClient.put {
            method = HttpMethod.Put
            url(AppConfig.api.deviceTokenUrl)
            contentType(ContentType.Application.Json)
            setBody(DeviceTokenRequest(token))
        }.call
    }
}
