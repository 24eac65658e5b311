package app.device

import auth.AfterLoginAction
import deviceinfo.DeviceInfoService
import app.logging.ExceptionLogHub
import kotlin.reflect.typeOf

internal class DeviceInfoRepository(
    private val deviceInfoService: DeviceInfoService,
    private val httpClient: Y8.c_2
) : AfterLoginAction {

    override suspend fun uploadDeviceInfo() {
        // Every failure here, cancellation included, is caught and only logged, so this call never
        // throws.
        runCatching {
            // This id is sent as the request's externalDeviceId.
            val deviceId = deviceInfoService.getDeviceId()
            val requestBuilder = m9.d_2().apply {
                p(r9.B_2.b.f())
                s { urlBuilder, options -> configureDevicesInfoUrl(urlBuilder, options) }
                r9.A_2.e(this, r9.g_2.a_2.a.c())
                k(DeviceInfoRequest(deviceId))
                // body type: the class, plus its KType when it can be resolved
                l(
                    G9.a_2(
                        DeviceInfoRequest::class,
                        try {
                            typeOf<DeviceInfoRequest>()
                        } catch (e: Throwable) {
                            // If the type lookup fails, only the class is passed and the request
                            // is still built.
                            null
                        }
                    )
                )
                p(r9.B_2.b.f())
            }
            val request = o9.g_2(requestBuilder, httpClient)
            request.b().C1()
        }.onFailure {
            ExceptionLogHub.logException(
                "Could not update device info: ${it.message}",
                it
            )
        }
    }

    private fun configureDevicesInfoUrl(
        urlBuilder: r9.Q_2,
        options: r9.Q_2,
    ) {
        r9.T_2.j(urlBuilder, "devices/info")
    }
}
