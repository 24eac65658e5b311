/*
 * Resolves the app's HttpClient and ApiService from appModules() with two overrides. An EventBus
 * backed by this test's StateStore lets a test await the events the client publishes, and a
 * Sessions repository always hands out a stale access token. Most tests run against the class-wide
 * StubServer; the last one points the base URL at a local HttpServer with fixed responses and
 * restores the StubServer URL in finally. start() must run inside each test after any base URL
 * change, and stopKoin after each test lets the next start succeed.
 */
package core

import stub.push.PushStandIn
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.error.ApiException
import app.event.EventBus
import app.network2.ApiService
import app.network2.ReportTokenRevoked
import app.state2.StateStore
import auth.session2.AuthSession
import auth.session2.BearerTokens
import com.sun.net.httpserver.HttpServer
import di.appModules
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.parameters
import java.net.InetSocketAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.KAuthSessionRepository
import stub.server.StubServer
import ui.startComposeResources

/**
 * The app's HttpClient (di.module) and ApiService against the stand-in server and a tiny local one:
 * bearer tokens from the session repository, refresh on 401, retries with X-Retry-Count, and the
 * error mapping for the envelope and problem-details bodies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServiceTest {
    /** Stands in for the sign-in area's session repository: a stale access token, refreshed by a real login. */
    private class Sessions(val login: suspend () -> String) : KAuthSessionRepository {
        /**
         * Counts refreshSession calls, so a test can check that exactly one refresh happened.
         */
        var refreshed = 0
        override suspend fun clearSessions() {}
        override suspend fun addSession(session: AuthSession) {}
        /**
         * Gets a real access token by running the login lambda, while the refresh token stays
         * fixed.
         */
        override suspend fun refreshSession() = BearerTokens(login(), "rt").also { refreshed++ }
        /**
         * Every first attempt carries "stale", which the server rejects, so the refresh path runs.
         */
        override suspend fun getBearerTokens() = BearerTokens("stale", "rt")
    }

    /**
     * Shared with the overriding EventBus; stateIn on it awaits events such as logout or update
     * requests.
     */
    private val store = StateStore()
    private lateinit var client: HttpClient
    private lateinit var api: ApiService
    private lateinit var sessions: Sessions

    private fun start() {
        startComposeResources()
        PushStandIn.start(ApplicationProvider.getApplicationContext()) // Firebase, for the Crashlytics logger
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            // These definitions come after appModules() and replace the app's EventBus and session
            // repository.
            modules(appModules() + module {
                single<EventBus> { object : EventBus { override fun store() = this@ApiServiceTest.store } }
                // The lambda reads sessions when Koin first resolves the definition, not when the
                // module is declared.
                single<KAuthSessionRepository> { sessions }
            })
        }.koin
        client = koin.get()
        api = koin.get()
        // The login reuses the same client and reads accessToken from the JSON body.
        sessions = Sessions {
            client.submitForm("auth/login", parameters { append("username", "790000001"); append("password", "1234") })
                .body<JsonObject>()["accessToken"]!!.jsonPrimitive.content
        }
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun staleTokenIsRefreshedThroughTheSessionRepository() = runBlocking {
        start()
        // One rejection of the stale token triggers one refresh and a retry that returns the loan.
        val loan = api.execute { client.get("loans/active").body<JsonObject>() }
        assertEquals("LN-1001", loan["number"]!!.jsonPrimitive.content)
        assertEquals(1, sessions.refreshed)
    }

    @Test
    fun envelopeErrorBecomesBackendErrorWithItsFieldErrors() = runBlocking {
        start()
        val failure = runCatching {
            // An amount of 0 fails validation. The envelope body is mapped into BackendError with
            // its code, status, message, detail and one violation.
            api.execute { client.post("payments/requests") { contentType(ContentType.Application.Json); setBody("{\"amount\":\"0\"}") } }
        }.exceptionOrNull() as ApiException.ApiFailure
        with(failure.error) {
            assertEquals("VALIDATION", code)
            assertEquals(400, status)
            assertEquals("The amount must be greater than 0", message)
            assertEquals("\namount: must be greater than 0 \n", detail)
            assertEquals("amount", violations.single().property)
        }
    }

    @Test
    fun unauthorizedFailsAsAuthenticationAndReportsTheRevokedToken() = runBlocking {
        start()
        // Subscribes to LogoutEvent before the failing call. yield lets the async body start
        // collecting first.
        val revoked = async { store.stateIn(app.events.LogoutEvent::class).first() }
        yield()
        val failure = runCatching {
            // The wrong password makes login answer unauthorized. This must surface as an
            // AUTHENTICATION failure and publish ReportTokenRevoked.
            api.execute { client.submitForm("auth/login", parameters { append("username", "790000001"); append("password", "0000") }) }
        }.exceptionOrNull() as ApiException.ApiFailure
        assertEquals("AUTHENTICATION", failure.error.code)
        assertTrue(revoked.await() is ReportTokenRevoked)
    }

    @Test
    fun problemDetailsAreParsedAndServerErrorsRetriedWithTheirCount() = runBlocking {
        // Holds the X-Retry-Count header of each request to flaky, or null when the header is
        // absent.
        val retryCounts = mutableListOf<String?>()
        val local = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/flaky") { ex ->
                retryCounts += ex.requestHeaders.getFirst("X-Retry-Count")
                // The first request gets 500, and every later one gets 200 with the two-byte "{}"
                // body.
                val ok = retryCounts.size > 1
                ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(if (ok) 200 else 500, 2); ex.responseBody.use { it.write("{}".toByteArray()) }
            }
            createContext("/api/problem") { ex ->
                val body = """{"type":"about:blank","title":"Conflict","status":409,"detail":"Loan is closed","code":"WRONG_STATE",
                    "violations":[{"property":"loanId","detail":"closed","parameters":{"max":3}}]}""".toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(409, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            createContext("/api/old") { ex ->
                val body = """{"type":"about:blank","title":"Deprecated","status":400,"detail":"Update the app","code":"DEPRECATED_API"}""".toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(400, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            // Length 0 makes HttpServer send this HTML body chunked, while -1 in blank below means
            // no body at all.
            createContext("/api/gone") { ex ->
                ex.responseHeaders.add("Content-Type", "text/html"); ex.sendResponseHeaders(404, 0)
                ex.responseBody.use { it.write("<h1>Not found</h1>".toByteArray()) }
            }
            createContext("/api/blank") { ex -> ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(400, -1); ex.close() }
            // Inside apply this resolves to HttpServer.start(), not the test's start().
            start()
        }
        // This is set before the test's start(), so the client built by Koin uses the local
        // server.
        System.setProperty("app.config.api.baseUrl", "http://localhost:${local.address.port}/api/")
        try {
            start()
            api.execute { client.get("flaky").body<JsonObject>() }
            // The first attempt sends no header and the retry sends "1", so the 500 was retried
            // once.
            assertEquals(listOf(null, "1"), retryCounts)
            val error = (runCatching { api.execute { client.get("problem") } }.exceptionOrNull() as ApiException.ApiFailure).error
            assertEquals(listOf("WRONG_STATE", "Loan is closed", "loanId"), listOf(error.code, error.detail, error.violations.single().property))
            // Violation parameters keep their JSON number as an Int.
            assertEquals(mapOf("max" to 3), error.violations.single().parameters)
            // A deprecated API asks for the forced upgrade.
            val upgrade = async { store.stateIn(app.update.AppUpdateEvent::class).first() }
            yield()
            // The failure itself is ignored, because only the published event matters here.
            runCatching { api.execute { client.get("old") } }
            // Checks the force flag of the published AppUpdateEvent, waiting at most 5 s for it.
            assertEquals(true, withTimeout(5_000) { upgrade.await() }.force)
            // A body that is no JSON (an HTML page, an empty body) still ends as the INTERNAL ApiFailure.
            for (path in listOf("gone", "blank")) {
                val failure = runCatching { api.execute { client.get(path) } }.exceptionOrNull()
                // The message names the path and what was thrown, so a wrong exception type shows
                // up in the failure.
                assertEquals("$path: $failure", "INTERNAL", (failure as? ApiException.ApiFailure)?.error?.code)
            }
        } finally {
            // Restores the StubServer URL for later tests and stops the local server with no
            // delay.
            System.setProperty("app.config.api.baseUrl", stub.apiBaseUrl)
            local.stop(0)
        }
    }

    companion object {
        private lateinit var stub: StubServer

        @BeforeClass @JvmStatic
        fun startStub() {
            // Started once for the class, with its URL set before any test calls start().
            stub = StubServer.start()
            System.setProperty("app.config.api.baseUrl", stub.apiBaseUrl)
        }

        @AfterClass @JvmStatic
        fun stopStub() { stub.stop() }
    }
}
