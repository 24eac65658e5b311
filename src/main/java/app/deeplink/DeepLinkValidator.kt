package app.deeplink

import app.config.AppConfig
import app.url.UrlValidator
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

object DeepLinkValidator: UrlValidator {

    override fun isDeepLinkValid(url: String) : Boolean {
        val logger = Logger
        val message = "### Validating link url: $url"
        val level = Severity.Debug
        // Log only when the configured minimum level allows debug output
        if (logger.config.minSeverity.compareTo(level) <= 0) {
            logger.processLog(level, "DeepLink", null, message)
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
