package app.deeplink

import app.config.AppConfig
import app.navigation.UrlMapper
import m4.j_2
import m4.p_2

object DeepLinkMapper: UrlMapper {

    override fun mapLink(url: String) : String {
        val logger = j_2.c
        val message = "### MAPPING LINK $url"
        val level = p_2.Debug
        // Log only when the configured minimum level allows debug output
        if (logger.a().a().compareTo(level) <= 0) {
            logger.c(level, "DeepLink", null, message)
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
