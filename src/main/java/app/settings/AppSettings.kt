/*
 * Pairs the version info of the client and sales apps, serialized under a fixed SerialName.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.core.domain.settings.model.AppSettings")
data class AppSettings(
    val clientAppVersion: AppVersionInfo,
    val salesAppVersion: AppVersionInfo
)
