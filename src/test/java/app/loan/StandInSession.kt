package app.loan

import auth.session2.AuthSession
import auth.session2.BearerTokens
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import storage.KAuthSessionRepository
import app.event.EventBus
import app.state2.StateStore
import org.koin.dsl.module

/**
 * Test stand-in for the sign-in area's session repository (not in Koin yet): signs in on the stand-in
 * server's auth/login and hands its access token to the app's HTTP client.
 */
class StandInSession(private val apiBaseUrl: String) : KAuthSessionRepository {
    private var tokens = BearerTokens()

    fun signIn(phone: String, pin: String) {
        val connection = URI(apiBaseUrl + "auth/login").toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("username=$phone&password=${URLEncoder.encode(pin, "UTF-8")}".toByteArray()) }
        val reply = Json.parseToJsonElement(connection.inputStream.bufferedReader().readText()).jsonObject
        tokens = BearerTokens(reply["accessToken"]!!.jsonPrimitive.content, reply["refreshToken"]!!.jsonPrimitive.content)
    }

    override suspend fun clearSessions() { tokens = BearerTokens() }
    override suspend fun addSession(session: AuthSession) {}
    override suspend fun refreshSession() = tokens
    override suspend fun getBearerTokens() = tokens
}

/** The session above, and an EventBus while none is registered in appModules() yet. */
fun standIns(session: KAuthSessionRepository) = module {
    single<KAuthSessionRepository> { session }
    single<EventBus> { StateStore().let { store -> object : EventBus { override fun store() = store } } }
}
