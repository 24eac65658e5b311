/*
 * Sends any URL containing "store" or "promo" to the versioned home path; other URLs pass through
 * unchanged.
 */
package app.deeplink

import app.config.AppConfig
import app.url.UrlMapper
import co.touchlab.kermit.Logger

object DeepLinkMapper: UrlMapper {

    override fun mapLink(url: String) : String {
        Logger.d("### MAPPING LINK $url", tag = "DeepLink")

        val homeKeywords = listOf("store", "promo")

        var mappedUrl = url

        homeKeywords.forEach { keyword ->
            if (url.contains(keyword)) {
                mappedUrl = "${AppConfig.api.version}/home"
                // Ends only this lambda call; later keywords still run but write the same path.
                return@forEach
            }
        }

        return mappedUrl
    }

}
