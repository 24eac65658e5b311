// Stand-in for the app's real loan backend and chat server, which can't be had here: starts both on
// this machine only (plain HTTP and TLS with a self-signed localhost certificate), for the app's
// tests (StubServer.start) and manual runs (main); also small admin calls a run can use.
package stub.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.network.tls.certificates.buildKeyStore
import io.ktor.network.tls.extensions.HashAlgorithm
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.connector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.pingPeriod
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.security.KeyStore
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject

class StubServer private constructor(
    private val server: EmbeddedServer<NettyApplicationEngine, NettyApplicationEngine.Configuration>,
    private val scope: CoroutineScope,
    val loans: LoanBackend,
    val chat: ChatBackend,
    /** PKCS12 file holding the certificate (trusted entry "stub-trust") and its key; password [KEYSTORE_PASSWORD]. */
    val keyStorePath: Path,
) {
    var httpPort = 0; private set
    var tlsPort = 0; private set
    val host get() = HOST

    /** Base URL of the loan REST API (ends with '/'); also served over TLS at [tlsApiBaseUrl]. */
    val apiBaseUrl get() = "http://$HOST:$httpPort$API_BASE"
    val tlsApiBaseUrl get() = "https://$HOST:$tlsPort$API_BASE"
    /** The app's chatHost: https://{chatHost}/graphql, wss://{chatHost}/graphql-ws, https://{chatHost}/rest. */
    val chatHost get() = "$HOST:$tlsPort"

    /** The operator sends a message (a payload object with __typename) into a conversation. */
    fun pushOperatorMessage(conversationId: String, payload: JsonObject): JsonObject =
        chat.add(chat.conversation(conversationId, conversationId), true, payload)

    fun pushOperatorText(conversationId: String, text: String): JsonObject =
        pushOperatorMessage(conversationId, JsonObject(mapOf("__typename" to JsonPrimitive("Text"), "value" to JsonPrimitive(text))))

    /** The conversation's messages, oldest first, in the Message fragment shape. */
    fun conversationMessages(conversationId: String): List<JsonObject> =
        chat.conversations[conversationId]?.let { c -> synchronized(c) { c.messages.map { chat.render(c, it) } } } ?: emptyList()

    fun setAppVersion(latestVersion: String, minimumSupportedVersion: String, app: String = "client") {
        loans.appVersions[app] = VersionInfo(latestVersion, minimumSupportedVersion)
    }

    fun setAccessTokenSeconds(seconds: Long) { loans.accessTokenSeconds = seconds }

    /** What the loan backend holds for a phone: loan, device/push tokens, device info, payments. */
    fun userState(phone: String): JsonObject? = loans.userState(phone)

    fun makeJwt(userId: String, conversationId: String? = null, ttlSeconds: Long = 3600) = chat.makeJwt(userId, conversationId, ttlSeconds)

    /** Points this JVM's default trust store at the stand-in's certificate (before any TLS use). */
    fun trustInThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", keyStorePath.toAbsolutePath().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", KEYSTORE_TYPE)
    }

    fun stop() {
        server.stop(100, 1000)
        scope.cancel()
    }

    companion object {
        const val HOST = "localhost"
        const val BIND = "127.0.0.1"
        const val KEYSTORE_PASSWORD = "stubpass"
        const val KEYSTORE_TYPE = "PKCS12"
        val DEFAULT_KEYSTORE: Path = Paths.get("target", "stub-server", "stub-tls.p12")

        /** Port 0 picks a free port; [seedPath] null uses the bundled seed.json, [seed] overrides both. */
        @JvmStatic @JvmOverloads
        fun start(
            httpPort: Int = 0,
            tlsPort: Int = 0,
            seedPath: Path? = null,
            keyStorePath: Path = DEFAULT_KEYSTORE,
            seed: Seed = loadSeed(seedPath),
        ): StubServer {
            // One certificate per JVM and path: a JVM trusts the trust store it first loaded, so a later server reuses it.
            val keyStore = keyStores.getOrPut(keyStorePath.toAbsolutePath()) { writeKeyStore(keyStorePath) }
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            val loans = LoanBackend(seed)
            lateinit var stub: StubServer
            val chat = ChatBackend(seed.chat, scope) { "https://$HOST:${stub.tlsPort}" }
            val server = embeddedServer(Netty, configure = {
                connector { host = BIND; port = httpPort }
                sslConnector(keyStore, "stub", { KEYSTORE_PASSWORD.toCharArray() }, { KEYSTORE_PASSWORD.toCharArray() }) {
                    host = BIND; port = tlsPort; this.keyStorePath = keyStorePath.toFile()
                }
            }) { module(loans, chat) }
            stub = StubServer(server, scope, loans, chat, keyStorePath)
            server.start(wait = false)
            val ports = runBlocking { server.engine.resolvedConnectors() }
            stub.httpPort = ports.first { it.type.name == "HTTP" }.port
            stub.tlsPort = ports.first { it.type.name == "HTTPS" }.port
            return stub
        }

        private val keyStores = java.util.concurrent.ConcurrentHashMap<Path, KeyStore>()

        /** A new self-signed certificate for localhost/127.0.0.1, saved as PKCS12 (key entry + trusted entry). */
        private fun writeKeyStore(path: Path): KeyStore {
            val pw = KEYSTORE_PASSWORD.toCharArray()
            val jks = buildKeyStore {
                certificate("stub") {
                    password = KEYSTORE_PASSWORD
                    hash = HashAlgorithm.SHA256
                    keySizeInBits = 2048
                    daysValid = 365
                    domains = listOf("localhost")
                    ipAddresses = listOf(InetAddress.getByName("127.0.0.1"))
                }
            }
            val p12 = KeyStore.getInstance(KEYSTORE_TYPE).apply {
                load(null, null)
                setKeyEntry("stub", jks.getKey("stub", pw), pw, jks.getCertificateChain("stub"))
                setCertificateEntry("stub-trust", jks.getCertificate("stub"))
            }
            path.toAbsolutePath().parent?.let { Files.createDirectories(it) }
            Files.newOutputStream(path).use { p12.store(it, pw) }
            return p12
        }
    }
}

private fun Application.module(loans: LoanBackend, chat: ChatBackend) {
    install(ContentNegotiation) { json(stubJson) }
    install(WebSockets) { pingPeriod = 30.seconds }
    routing {
        loanRoutes(loans)
        chatRoutes(chat)
        // Admin calls for runs outside the JVM (the programmatic API does the same in process).
        get("/admin/users/{phone}") {
            val state = loans.userState(call.parameters["phone"].orEmpty())
            call.respondText(state?.toString() ?: "{}", ContentType.Application.Json, if (state == null) HttpStatusCode.NotFound else HttpStatusCode.OK)
        }
        put("/admin/app-version") {
            val body = stubJson.parseToJsonElement(call.receiveText()).jsonObject
            val info = stubJson.decodeFromJsonElement(VersionInfo.serializer(), body)
            loans.appVersions[call.request.queryParameters["app"] ?: "client"] = info
            call.respondText(stubJson.encodeToString(VersionInfo.serializer(), info), ContentType.Application.Json)
        }
        post("/admin/conversations/{id}/messages") {
            val id = call.parameters["id"].orEmpty()
            val message = chat.add(chat.conversation(id, id), true, stubJson.parseToJsonElement(call.receiveText()).jsonObject)
            call.respondText(message.toString(), ContentType.Application.Json, HttpStatusCode.Created)
        }
        get("/admin/conversations/{id}") {
            val c = chat.conversations[call.parameters["id"]]
            val list = c?.let { synchronized(it) { it.messages.map { m -> chat.render(it, m) } } } ?: emptyList()
            call.respondText(buildJsonArray { list.forEach { add(it) } }.toString(), ContentType.Application.Json)
        }
    }
}

/** Arguments (all optional): --http=8080 --tls=8443 --seed=PATH --keystore=target/stub-server/stub-tls.p12 */
fun main(args: Array<String>) {
    val opts = args.mapNotNull { a -> a.removePrefix("--").split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }.toMap()
    val stub = StubServer.start(
        httpPort = opts["http"]?.toInt() ?: 8080,
        tlsPort = opts["tls"]?.toInt() ?: 8443,
        seedPath = opts["seed"]?.let { Paths.get(it) },
        keyStorePath = Paths.get(opts["keystore"] ?: System.getProperty("stub.keystore") ?: StubServer.DEFAULT_KEYSTORE.toString()),
    )
    println("Stub server ready: loan API ${stub.apiBaseUrl} (and ${stub.tlsApiBaseUrl}), chatHost ${stub.chatHost}")
    println("Trust store: ${stub.keyStorePath.toAbsolutePath()} (type ${StubServer.KEYSTORE_TYPE}, password ${StubServer.KEYSTORE_PASSWORD})")
    Runtime.getRuntime().addShutdownHook(Thread { stub.stop() })
    Thread.currentThread().join()
}
