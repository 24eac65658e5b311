package app.deeplink

import app.config.AppConfig
import app.navigation.UrlValidator
import m4.j_2
import m4.p_2

object DeepLinkValidator: UrlValidator {

    override fun isDeepLinkValid(url: String) : Boolean {
        val logger = j_2.c
        val message = "### Validating link url: $url"
        val level = p_2.Debug
        // Log only when the configured minimum level allows debug output
        if (logger.a().a().compareTo(level) <= 0) {
            logger.c(level, "DeepLink", null, message)
        }

        // The url must start with both "https" and AppConfig.api.version, ignoring case; otherwise
        // it is rejected before keyword checks.
        if (!url.startsWith("https", ignoreCase = true) || !url.startsWith(AppConfig.api.version, ignoreCase = true)) {
            return false
        }

        val listOfValidLinks = listOf("store", "promo", "home", "payment", "chat", "notifications")

        // A keyword found anywhere in the url is enough.
        listOfValidLinks.forEach { validLink ->
            if (url.contains(validLink)) {
                return true
            }
        }

        return false
    }

}
