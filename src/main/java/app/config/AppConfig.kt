/*
 * Every getter reads its keys again on each call and builds a new holder object, so a system
 * property set later shows up on the next read.
 */
package app.config

import java.util.Properties

/** The app's settings, read from app-config.properties on the class path; a system property "app.config.<key>" wins. */
object AppConfig {
    /**
     * A missing resource leaves the table empty rather than throwing; the file is loaded once,
     * when the object is first used.
     */
    private val file = Properties().apply { AppConfig::class.java.getResourceAsStream("/app-config.properties")?.use { load(it) } }

    /**
     * A key absent from both sources gives an empty string, never null.
     */
    private fun value(key: String): String = System.getProperty("app.config.$key") ?: file.getProperty(key).orEmpty()

    /**
     * Joins by plain concatenation with no separator, so a base of b/ and a path of p give b/p,
     * while a base of b gives bp.
     */
    private fun apiUrl(pathKey: String) = value("api.baseUrl") + value(pathKey)

    val version: String get() = value("version")
    /**
     * toBoolean is true only for "true" in any letter case; an empty or missing value is false.
     */
    val isVerboseLogging: Boolean get() = value("verboseLogging").toBoolean()
    /**
     * An empty referral code becomes null.
     */
    val features get() = Features(value("features.crashlytics").toBoolean(), value("features.analytics").toBoolean(), value("features.referralCode").ifEmpty { null })
    val endpoints get() = Endpoints(value("api.baseUrl"), apiUrl("api.loginPath"), apiUrl("api.refreshPath"), apiUrl("api.logoutPath"))
    val api get() = Api(value("deepLink.baseUrl"), apiUrl("api.loginPath"), apiUrl("api.refreshPath"), apiUrl("api.deviceTokenPath"))
    val environment get() = Environment(value("environment.name"), value("appStore.url"))
    val chat get() = Chat(value("chat.instanceId"), value("chat.host"))
    val appStore get() = AppStore(value("appStore.url"))
    val instance get() = Instance(InstanceApi(apiUrl("api.pushTokenPath")))

    class Features(val isCrashlyticsEnabled: Boolean, val isAnalyticsEnabled: Boolean, val referralCode: String?)
    class Endpoints(val baseUrl: String, val loginUrl: String, val refreshUrl: String, val logoutUrl: String)
    /** [version] is the https prefix of the app's deep links. */
    class Api(val version: String, val loginUrl: String, val refreshTokenUrl: String, val deviceTokenUrl: String)
    class Environment(val name: String, val appStoreUrl: String)
    class Chat(val instanceId: String, val chatHost: String)
    class AppStore(val api: String)
    class Instance(val api: InstanceApi)
    class InstanceApi(val environment: String)
}
