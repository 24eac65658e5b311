/*
 * Uploads the device id once login completes, acting as one AfterLoginAction. It reads the id from
 * ProfileStore, wraps it in DeviceInfoRequest and posts it as JSON to devices/info through the
 * injected HttpClient. Any failure other than cancellation is logged rather than rethrown.
 */
package app.device

import app.login.AfterLoginAction
import profile.ProfileStore
import app.logging.ExceptionLogHub
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException

internal class DeviceInfoRepository(
    private val deviceInfoService: ProfileStore,
    private val httpClient: HttpClient
) : AfterLoginAction {

    override suspend fun uploadDeviceInfo() {
        // Every failure here but cancellation is caught and only logged, so this call throws only
        // when cancelled.
        runCatching {
            val deviceId = deviceInfoService.getDeviceId()
            httpClient.post {
                // The relative path is passed to takeFrom, so the host and protocol come from the
                // injected client's setup.
                url { configureDevicesInfoUrl(this) }
                contentType(ContentType.Application.Json)
                setBody(DeviceInfoRequest(deviceId))
            }
        }.onFailure {
            // Rethrowing keeps coroutine cancellation working; without it a cancelled caller would
            // have the cancellation swallowed and logged as an error.
            if (it is CancellationException) throw it
            ExceptionLogHub.logException(
                "Could not update device info: ${it.message}",
                it
            )
        }
    }

    private fun configureDevicesInfoUrl(
        urlBuilder: URLBuilder,
    ) {
        urlBuilder.takeFrom("devices/info")
    }
}
