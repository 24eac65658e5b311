package deeplink

import app.config.AppConfig

/** The app's deep-link URIs. */
object DeepLinks {
    fun baseUri(): String = AppConfig.api.version
}
