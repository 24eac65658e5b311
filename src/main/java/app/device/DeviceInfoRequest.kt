/*
 * JSON body for the device info upload, carrying the device id as externalDeviceId.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.momani.client.data.device.DeviceInfoRequest")
data class DeviceInfoRequest(
    val externalDeviceId: String
)
