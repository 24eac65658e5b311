package app.deeplink

import app.config.AppConfig
import app.url.UrlMapper
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

object DeepLinkMapper: UrlMapper {

    override fun mapLink(url: String) : String {
        val logger = Logger
        val message = "### MAPPING LINK $url"
        val level = Severity.Debug
        // Log only when the configured minimum level allows debug output
        if (logger.config.minSeverity.compareTo(level) <= 0) {
            logger.processLog(level, "DeepLink", null, message)
        }

        val promo = "store"
        val promocode = "promo"

        val listOfMappers = listOf(promo, promocode)

        var mappedUrl = url

        // Urls containing "store" or "promo" become the home route; others return unchanged.
        listOfMappers.forEach { mapper ->
            if (url.contains(mapper)) {
                mappedUrl = "${AppConfig.api.version}/home"
                // This skips only the current item, but every match writes the same value.
                return@forEach
            }
        }

        return mappedUrl
    }

}
