package app.loan

import stub.push.PushStandIn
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
import androidx.test.core.app.ApplicationProvider
import app.loan.di.loanModule
import di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import ui.startComposeResources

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

/** Starts the Compose resources and Koin with the app's modules, the loan module and the stand-ins above. */
fun startLoanKoin(session: KAuthSessionRepository): Koin {
    startComposeResources()
    PushStandIn.start(ApplicationProvider.getApplicationContext()) // Firebase, for the Crashlytics logger
    return startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(appModules() + loanModule + standIns(session))
    }.koin
}
