/*
 * Accepts a URL only if it starts with both "https" and the API version, ignoring case, and
 * contains one of six section keywords.
 */
package app.deeplink

import app.config.AppConfig
import app.url.UrlValidator
import co.touchlab.kermit.Logger

object DeepLinkValidator: UrlValidator {

    override fun isDeepLinkValid(url: String) : Boolean {
        Logger.d("### Validating link url: $url", tag = "DeepLink")

        if (!url.startsWith("https", ignoreCase = true) || !url.startsWith(AppConfig.api.version, ignoreCase = true)) {
            return false
        }

        val listOfValidLinks = listOf("store", "promo", "home", "payment", "chat", "notifications")

        listOfValidLinks.forEach { validLink ->
            if (url.contains(validLink)) {
                // Returns from the whole function on the first substring match.
                return true
            }
        }

        return false
    }

}
