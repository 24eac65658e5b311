package app.settings

import app.config.AppConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.core.domain.settings.model.AppVersionInfo")
data class AppVersionInfo(
    val latestVersion: String,
    val minimumSupportedVersion: String
) {
    /**
     * Recomputed on every read against AppConfig.version.
     */
    val isUpdateAvailable: Boolean
        get() = isVersionLessThan(
            current = AppConfig.version,
            target  = latestVersion,
        )

    val isForceUpdateRequired: Boolean
        get() = isVersionLessThan(
            current = AppConfig.version,
            target  = minimumSupportedVersion,
        )

    /**
     * Compares dot-separated numbers left to right, a missing part counting as 0: "1.9" < "1.10"
     * is true, "1.2" < "1.2.1" is true. A non-numeric part such as "1-beta" makes toInt throw.
     */
    private fun isVersionLessThan(current: String, target: String): Boolean {
        val cur = current.split(".").map { it.toInt() }
        val tgt = target.split(".").map { it.toInt() }

        val maxLen = maxOf(cur.size, tgt.size)

        for (i in 0 until maxLen) {
            val c = cur.getOrElse(i) { 0 }
            val t = tgt.getOrElse(i) { 0 }
            if (c < t) return true
            if (c > t) return false
        }

        // если версии совпали — считаем, что не обновление
        return false
    }
}
