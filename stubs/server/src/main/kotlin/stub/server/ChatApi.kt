// Stand-in for the real chat server, which can't be had here: GraphQL over HTTP (POST /graphql,
// dispatched by operation name), the graphql-ws websocket (/graphql-ws) pushing new messages, file
// upload (POST /rest) and download (GET /files/{id}); state in memory, seeded from the seed file.
package stub.server

import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.createRouteScopedPlugin
import io.ktor.server.application.install
import io.ktor.server.request.contentType
import io.ktor.server.request.header
import io.ktor.server.request.receiveChannel
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.websocket.webSocket
import io.ktor.utils.io.toByteArray
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class Unauthenticated : Exception("Unauthorized")
class GqlError(val code: String, message: String) : Exception(message)

class ChatMessage(val id: String, val time: Long, val fromOperator: Boolean, val payload: JsonObject, var status: String)
class StoredFile(val id: String, val name: String, val contentType: String, val bytes: ByteArray)
class ChatSession(val userId: String, val conversationId: String, val expiresAt: Long)

class Conversation(val id: String, val userId: String) {
    val messages = mutableListOf<ChatMessage>()
    val events = MutableSharedFlow<JsonObject>(extraBufferCapacity = 1024)
    var active = false
    var tabActivity: Boolean? = null
    var preview: String? = null
    var fcmToken: String? = null
    var metadata: JsonObject = JsonObject(emptyMap())
}

private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { (k, v) -> k to json(v) })
private fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is List<*> -> JsonArray(v.map(::json))
    else -> JsonPrimitive(v.toString())
}

class ChatBackend(val seed: SeedChat, private val scope: CoroutineScope, private val baseUrl: () -> String) {
    private val passwords = ConcurrentHashMap<String, String>().apply { seed.users.forEach { put(it.userId, it.password) } }
    private val userConversations = ConcurrentHashMap<String, String>().apply { seed.users.forEach { u -> u.conversationId?.let { put(u.userId, it) } } }
    private val sessions = ConcurrentHashMap<String, ChatSession>()
    val conversations = ConcurrentHashMap<String, Conversation>()
    val files = ConcurrentHashMap<String, StoredFile>().apply {
        seed.files.forEach { f -> put(f.id, StoredFile(f.id, f.name, f.contentType, f.text?.toByteArray() ?: png(f.pngWidth, f.pngHeight))) }
    }

    private fun png(w: Int, h: Int): ByteArray {
        val img = BufferedImage(maxOf(w, 1), maxOf(h, 1), BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(0x2E7D32); fillRect(0, 0, img.width, img.height); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    fun filesUrl() = baseUrl() + "/files"

    /** A conversation starts with the seed's operator history, spaced a minute apart before now. */
    fun conversation(id: String, userId: String): Conversation = conversations.computeIfAbsent(id) {
        Conversation(id, userId).apply {
            val now = System.currentTimeMillis()
            seed.history.forEachIndexed { i, p ->
                val payload = stubJson.parseToJsonElement(p.toString().replace("{files}", filesUrl())).jsonObject
                messages += ChatMessage(UUID.randomUUID().toString(), now - (seed.history.size - i) * 60_000L, true, payload, "SENT")
            }
        }
    }

    fun session(token: String?): ChatSession? =
        token?.removePrefix("Bearer ")?.removePrefix("bearer ")?.trim()?.let { sessions[it] }
            ?.takeIf { it.expiresAt == 0L || it.expiresAt > System.currentTimeMillis() }

    private fun newSession(userId: String, conversationId: String): String {
        val token = "ct-" + UUID.randomUUID()
        sessions[token] = ChatSession(userId, conversationId,
            if (seed.tokenSeconds > 0) System.currentTimeMillis() + seed.tokenSeconds * 1000 else 0)
        conversation(conversationId, userId)
        return token
    }

    fun render(c: Conversation, m: ChatMessage): JsonObject {
        val userId = if (m.fromOperator) seed.operator.userId else c.userId
        val meta = if (m.fromOperator) with(seed.operator) { listOf("firstName" to firstName, "lastName" to lastName, "profilePictureUrl" to profilePictureUrl?.replace("{files}", filesUrl())) }
        else listOf("firstName", "lastName").map { it to c.metadata.str(it) } + ("profilePictureUrl" to null)
        val author = obj("__typename" to "Author", "appId" to seed.appId, "userId" to userId,
            "metadata" to obj("__typename" to "AuthorMetadata", "instanceId" to seed.instanceId, "appId" to seed.appId, "userId" to userId, *meta.toTypedArray()))
        return obj("__typename" to "Message", "id" to m.id, "time" to m.time, "author" to author, "payload" to m.payload, "status" to m.status)
    }

    /** Adds a message (time strictly after the previous one) and pushes it to the subscribers. */
    fun add(c: Conversation, fromOperator: Boolean, payload: JsonObject): JsonObject {
        val rendered = synchronized(c) {
            val time = maxOf(System.currentTimeMillis(), (c.messages.lastOrNull()?.time ?: 0) + 1)
            val m = ChatMessage(UUID.randomUUID().toString(), time, fromOperator, payload, "SENT")
            c.messages += m
            if (fromOperator) c.messages.filter { !it.fromOperator }.forEach { it.status = "READ" } // the operator has read them
            render(c, m)
        }
        c.events.tryEmit(rendered)
        return rendered
    }

    private fun reply(c: Conversation, kind: String, vararg values: Pair<String, String>) {
        var text = seed.replies[kind] ?: return
        values.forEach { (k, v) -> text = text.replace("{$k}", v) }
        scope.launch { delay(seed.replyDelayMillis); add(c, true, obj("__typename" to "Text", "value" to text)) }
    }

    private fun text(value: String) = obj("__typename" to "Text", "value" to value)

    fun fileType(ct: String) = when {
        ct == "image/gif" -> "GIF"
        ct.startsWith("image/svg") -> "IMAGE_SVG"
        ct.startsWith("image/") -> "IMAGE"
        ct.startsWith("video/") -> "VIDEO"
        ct.startsWith("audio/") -> "AUDIO"
        ct == "application/pdf" -> "PDF"
        ct.contains("msword") || ct.contains("wordprocessingml") -> "DOC"
        ct.startsWith("text/") -> "TEXT"
        else -> "FILE"
    }

    fun storeFile(name: String, contentType: String, bytes: ByteArray): StoredFile =
        StoredFile(UUID.randomUUID().toString(), name, contentType, bytes).also { files[it.id] = it }

    /** The button caption, looked up in every button the conversation has shown. */
    private fun caption(c: Conversation, buttonId: String): String? {
        fun find(e: JsonElement): String? = when (e) {
            is JsonObject -> if (e.str("buttonId") == buttonId && e.str("caption") != null) e.str("caption") else e.values.firstNotNullOfOrNull(::find)
            is JsonArray -> e.firstNotNullOfOrNull(::find)
            else -> null
        }
        return synchronized(c) { c.messages.filter { it.fromOperator }.firstNotNullOfOrNull { find(it.payload) } }
    }

    private fun verifyJwt(token: String?): JsonObject? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(seed.jwtSecret.toByteArray(), "HmacSHA256")) }
        val sig = Base64.getUrlEncoder().withoutPadding().encode(mac.doFinal("${parts[0]}.${parts[1]}".toByteArray()))
        if (!MessageDigest.isEqual(sig, parts[2].toByteArray())) return null
        val claims = runCatching { stubJson.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject }.getOrNull() ?: return null
        val exp = (claims["exp"] as? JsonPrimitive)?.longOrNull
        return claims.takeIf { exp == null || exp * 1000 > System.currentTimeMillis() }
    }

    /** An HS256 JWT the JWT sign-in accepts (for tests). */
    fun makeJwt(userId: String, conversationId: String?, ttlSeconds: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val head = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = enc.encodeToString(obj("sub" to userId, "conversationId" to conversationId,
            "exp" to System.currentTimeMillis() / 1000 + ttlSeconds).toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(seed.jwtSecret.toByteArray(), "HmacSHA256")) }
        return "$head.$body." + enc.encodeToString(mac.doFinal("$head.$body".toByteArray()))
    }

    private fun op(name: String?, query: String?): String {
        val known = setOf("signup", "signin", "widgetconfig", "messages", "sendtext", "sendbutton", "sendfile", "sendreferral", "delivered",
            "read", "active", "inactive", "metadata", "enablenotifications", "updatemessagepreview", "newmessage")
        name?.lowercase()?.takeIf { it in known }?.let { return it }
        // Otherwise the first root field of the document names it.
        val field = query?.let { Regex("""\{\s*(?:\w+\s*:\s*)?(\w+)""").find(it)?.groupValues?.get(1) }?.lowercase()
        return when (field) { "enableandroidviafcmnotifications" -> "enablenotifications"; null -> name.orEmpty().lowercase(); else -> field }
    }

    fun isSubscription(name: String?, query: String?) = op(name, query) == "newmessage"

    /** Checks the token and that the conversation is the caller's. */
    fun authorize(session: ChatSession?, vars: JsonObject): Pair<ChatSession, Conversation> {
        val s = session ?: throw Unauthenticated()
        val id = vars.str("conversationId") ?: throw GqlError("VALIDATION", "conversationId is required")
        if (id != s.conversationId) throw GqlError("FORBIDDEN", "Conversation $id is not yours")
        return s to conversation(id, s.userId)
    }

    /** Runs one operation and returns its `data` object. */
    fun execute(name: String?, vars: JsonObject, query: String?, caller: ChatSession?): JsonObject {
        val operation = op(name, query)
        when (operation) {
            "signup" -> {
                if (vars.str("instanceId") != seed.instanceId) throw GqlError("INSTANCE_NOT_FOUND", "Unknown instanceId")
                val userId = "u-" + UUID.randomUUID().toString().take(12)
                val password = UUID.randomUUID().toString().replace("-", "")
                passwords[userId] = password
                return obj("signup" to obj("userId" to userId, "password" to password))
            }
            "signin" -> {
                val authorId = vars.str("authorId").orEmpty()
                var conversationId = userConversations[authorId] ?: authorId
                val error = when {
                    vars.str("instanceId") != seed.instanceId -> "INSTANCE_NOT_FOUND"
                    vars.str("authType").equals("Credentials", true) -> when (passwords[authorId]) {
                        null -> "USER_NOT_FOUND"
                        vars.str("password") -> null
                        else -> "INVALID_CREDENTIALS"
                    }
                    vars.str("authType").equals("Jwt", true) -> when (val claims = verifyJwt(vars.str("authToken"))?.takeIf { it.str("sub") == authorId }) {
                        null -> "INVALID_TOKEN"
                        else -> { conversationId = claims.str("conversationId") ?: conversationId; null }
                    }
                    else -> "UNSUPPORTED_AUTH_TYPE"
                }
                val result = if (error == null) obj("token" to newSession(authorId, conversationId)) else null
                return obj("signin" to obj("result" to result, "errors" to error?.let { listOf(it) }))
            }
            "widgetconfig" -> return obj("widgetConfig" to JsonObject(mapOf("__typename" to JsonPrimitive("WidgetConfig"),
                "status" to JsonPrimitive("ACTIVE"), "whitelabel" to JsonPrimitive(false)) + seed.widget))
        }
        val (_, c) = authorize(caller, vars)
        return when (operation) {
            "messages" -> synchronized(c) {
                val offset = (vars["offset"] as? JsonPrimitive)?.longOrNull ?: 0
                val size = ((vars["entriesPerPage"] as? JsonPrimitive)?.longOrNull ?: 30).toInt().coerceIn(1, 500)
                val older = c.messages.filter { offset <= 0 || it.time < offset }.sortedByDescending { it.time }
                val page = older.take(size)
                obj("messages" to obj("__typename" to "MessagesConnection",
                    "next" to if (older.size > size) page.last().time else null,
                    "edges" to page.map { obj("__typename" to "MessageEdge", "node" to render(c, it)) }))
            }
            "sendtext" -> {
                val text = vars.str("text")?.takeIf { it.isNotBlank() } ?: throw GqlError("VALIDATION", "text must not be blank")
                obj("sendText" to add(c, false, text(text))).also { reply(c, "text", "text" to text) }
            }
            "sendbutton" -> {
                val buttonId = vars.str("buttonId").orEmpty()
                val caption = caption(c, buttonId) ?: throw GqlError("BUTTON_NOT_FOUND", "No button $buttonId in this conversation")
                obj("sendButton" to add(c, false, obj("__typename" to "Button", "buttonId" to buttonId)))
                    .also { reply(c, "button", "caption" to caption) }
            }
            "sendfile" -> {
                val f = files[vars.str("fileId").orEmpty()] ?: throw GqlError("FILE_NOT_FOUND", "Unknown fileId")
                val dims = if (f.contentType.startsWith("image/")) runCatching { ImageIO.read(ByteArrayInputStream(f.bytes)) }.getOrNull()
                    ?.let { obj("__typename" to "Dimensions", "width" to it.width, "height" to it.height) } else null
                obj("sendFile" to add(c, false, obj("__typename" to "File", "fileId" to f.id, "url" to "${filesUrl()}/${f.id}",
                    "fileType" to fileType(f.contentType), "dimensions" to dims)))
                    .also { reply(c, "file", "name" to f.name, "size" to f.bytes.size.toString()) }
            }
            "sendreferral" -> {
                val ref = vars.str("referralId") ?: throw GqlError("VALIDATION", "referralId is required")
                obj("sendReferral" to add(c, true, text((seed.replies["referral"] ?: "{referral}").replace("{referral}", ref))))
            }
            "delivered", "read" -> {
                val time = (vars["time"] as? JsonPrimitive)?.longOrNull ?: throw GqlError("VALIDATION", "time is required")
                val status = operation.uppercase()
                val changed = synchronized(c) {
                    c.messages.filter { it.fromOperator && it.time <= time && it.status != "READ" && it.status != status }
                        .onEach { it.status = status }.size
                }
                obj(operation to changed.toString())
            }
            "active", "inactive" -> {
                synchronized(c) { c.active = operation == "active"; if (c.active) c.tabActivity = (vars["tabActivity"] as? JsonPrimitive)?.contentOrNull?.toBooleanStrictOrNull() }
                obj(operation to obj("__typename" to "ErrorsPayload", "errors" to null))
            }
            "metadata" -> {
                synchronized(c) { c.metadata = JsonObject(c.metadata + vars.filterKeys { it != "conversationId" }) }
                obj("metadata" to obj("__typename" to "ErrorsPayload", "errors" to null))
            }
            "enablenotifications" -> {
                c.fcmToken = vars.str("deviceToken")?.takeIf { it.isNotBlank() } ?: throw GqlError("VALIDATION", "deviceToken is required")
                obj("enableAndroidViaFcmNotifications" to obj("__typename" to "ErrorsPayload", "errors" to null))
            }
            "updatemessagepreview" -> {
                c.preview = listOf("text", "message", "preview", "messagePreview", "value").firstNotNullOfOrNull { vars.str(it) }
                obj("updateMessagePreview" to (c.preview ?: ""))
            }
            "newmessage" -> throw GqlError("BAD_REQUEST", "Subscriptions are served on /graphql-ws")
            else -> throw GqlError("UNKNOWN_OPERATION", "Unknown operation ${name ?: operation}")
        }
    }
}

private fun errorBody(code: String, message: String) =
    obj("data" to null, "errors" to listOf(obj("message" to message, "extensions" to obj("code" to code))))

/** Answers with the subprotocol asked for: graphql-ws (legacy, Apollo's default) or graphql-transport-ws. */
private val WsProtocol = createRouteScopedPlugin("WsProtocol") {
    onCall { call ->
        call.request.header(HttpHeaders.SecWebSocketProtocol)?.split(',')?.map { it.trim() }
            ?.firstOrNull { it == "graphql-ws" || it == "graphql-transport-ws" }
            ?.let { call.response.header(HttpHeaders.SecWebSocketProtocol, it) }
    }
}

private fun ApplicationCall.token() = request.header(HttpHeaders.Authorization)

fun Route.chatRoutes(chat: ChatBackend) {
    post("/graphql") {
        val body = runCatching { stubJson.parseToJsonElement(call.receiveText()).jsonObject }.getOrNull()
        val (status, reply) = if (body == null) HttpStatusCode.BadRequest to errorBody("BAD_REQUEST", "The body must be a JSON object") else try {
            val name = body.str("operationName") ?: call.request.header("X-APOLLO-OPERATION-NAME")
            HttpStatusCode.OK to obj("data" to chat.execute(name, body["variables"] as? JsonObject ?: JsonObject(emptyMap()), body.str("query"), chat.session(call.token())))
        } catch (e: Unauthenticated) {
            HttpStatusCode.Unauthorized to errorBody("UNAUTHENTICATED", "Missing, unknown or expired chat token")
        } catch (e: GqlError) {
            HttpStatusCode.OK to errorBody(e.code, e.message ?: e.code)
        }
        call.respondText(reply.toString(), ContentType.Application.Json, status)
    }

    route("/graphql-ws") {
        install(WsProtocol)
        webSocket {
            val modern = call.response.headers[HttpHeaders.SecWebSocketProtocol] == "graphql-transport-ws"
            var session = chat.session(call.token())
            val subscriptions = ConcurrentHashMap<String, Job>()
            var keepAlive: Job? = null
            suspend fun sendJson(vararg pairs: Pair<String, Any?>) = runCatching { send(Frame.Text(obj(*pairs).toString())) }
            try { for (frame in incoming) {
                if (frame !is Frame.Text) continue
                val msg = runCatching { stubJson.parseToJsonElement(frame.readText()).jsonObject }.getOrNull() ?: continue
                val id = msg.str("id")
                val payload = msg["payload"] as? JsonObject ?: JsonObject(emptyMap())
                when (msg.str("type")) {
                    "connection_init" -> {
                        // The token may come in the upgrade's Authorization header or in the init payload.
                        val candidates = payload.values + ((payload["headers"] as? JsonObject)?.values ?: emptyList())
                        session = session ?: candidates.filterIsInstance<JsonPrimitive>().firstNotNullOfOrNull { chat.session(it.contentOrNull) }
                        if (session == null) {
                            if (!modern) sendJson("type" to "connection_error", "payload" to obj("message" to "Unauthorized"))
                            // A rejected connection_init is closed with 4401 in both subprotocols,
                            // whereas graphql-transport-ws has the server close with 4403
                            // Forbidden.
                            close(CloseReason(4401, "Unauthorized")); return@webSocket
                        }
                        // A repeated connection_init is acknowledged again here, whereas
                        // graphql-transport-ws has the server close the socket with 4429.
                        sendJson("type" to "connection_ack")
                        if (!modern && keepAlive == null) keepAlive = launch { while (isActive) { sendJson("type" to "ka"); delay(15_000) } }
                    }
                    "start", "subscribe" -> {
                        val s = session ?: run { close(CloseReason(4401, "Unauthorized")); return@webSocket }
                        val vars = payload["variables"] as? JsonObject ?: JsonObject(emptyMap())
                        val data = if (modern) "next" else "data"
                        try {
                            if (chat.isSubscription(payload.str("operationName"), payload.str("query"))) {
                                val (_, c) = chat.authorize(s, vars)
                                subscriptions[id.orEmpty()] = launch(start = CoroutineStart.UNDISPATCHED) {
                                    c.events.collect { m -> sendJson("type" to data, "id" to id, "payload" to obj("data" to obj("newMessage" to m))) }
                                }
                            } else {
                                sendJson("type" to data, "id" to id, "payload" to obj("data" to chat.execute(payload.str("operationName"), vars, payload.str("query"), s)))
                                sendJson("type" to "complete", "id" to id)
                            }
                        } catch (e: Exception) {
                            val err = obj("message" to (e.message ?: "error"), "extensions" to obj("code" to ((e as? GqlError)?.code ?: "UNAUTHENTICATED")))
                            sendJson("type" to "error", "id" to id, "payload" to if (modern) listOf(err) else err)
                        }
                    }
                    "stop", "complete" -> { subscriptions.remove(id)?.cancel(); if (!modern) sendJson("type" to "complete", "id" to id) }
                    "ping" -> sendJson("type" to "pong")
                    "connection_terminate" -> { close(); return@webSocket }
                }
            } } finally { subscriptions.values.forEach { it.cancel() }; keepAlive?.cancel() }
        }
    }

    suspend fun ApplicationCall.upload() {
        val token = token()
        if (token != null && chat.session(token) == null) {
            respondText(errorBody("UNAUTHENTICATED", "Unknown chat token").toString(), ContentType.Application.Json, HttpStatusCode.Unauthorized); return
        }
        var stored: StoredFile? = null
        if (request.contentType().match(ContentType.MultiPart.Any)) {
            receiveMultipart(formFieldLimit = 50L * 1024 * 1024).forEachPart { part ->
                if (part is PartData.FileItem && stored == null)
                    stored = chat.storeFile(part.originalFileName ?: "file", part.contentType?.withoutParameters()?.toString() ?: "application/octet-stream",
                        part.provider().toByteArray())
                part.dispose()
            }
        } else {
            stored = chat.storeFile(request.queryParameters["name"] ?: "file", request.contentType().withoutParameters().toString(), receiveChannel().toByteArray())
        }
        val f = stored ?: run { respondText(errorBody("VALIDATION", "No file part").toString(), ContentType.Application.Json, HttpStatusCode.BadRequest); return }
        respondText(obj("fileId" to f.id).toString(), ContentType.Application.Json)
    }
    post("/rest") { call.upload() }
    post("/rest/{path...}") { call.upload() }

    get("/files/{id}") {
        val f = chat.files[call.parameters["id"]] ?: return@get call.respondText("Not found", status = HttpStatusCode.NotFound)
        call.response.header(HttpHeaders.ContentDisposition, ContentDisposition.Inline.withParameter(ContentDisposition.Parameters.FileName, f.name).toString())
        call.respondBytes(f.bytes, ContentType.parse(f.contentType))
    }
}
