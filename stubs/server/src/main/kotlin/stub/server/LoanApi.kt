// Stand-in for the real loan backend, which can't be had here: login/refresh/logout with bearer
// tokens, device and push tokens, the active loan, payment options, payments and the app version,
// all kept in memory and computed from the seed and the requests, for the app's tests and runs.
package stub.server

import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.header
import io.ktor.server.request.path
import io.ktor.server.request.receiveParameters
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** Base path of the loan REST API on both ports. */
const val API_BASE = "/api/"

class ApiError(val status: HttpStatusCode, val code: String, message: String, val fieldErrors: List<JsonObject> = emptyList()) :
    Exception(message)

private fun money(s: String): BigDecimal = BigDecimal(s).setScale(2, RoundingMode.HALF_UP)
private fun BigDecimal.text(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

class Loan(seed: SeedLoan) {
    val id = seed.id
    val number = seed.number
    var status = seed.status
    val issueDate = resolveDate(seed.issueDate)
    val dueDate = resolveDate(seed.dueDate)
    val nextPaymentDate = resolveDate(seed.nextPaymentDate)
    var totalOutstanding = money(seed.totalOutstanding)
    var totalDue = money(seed.totalDue)
    val totalCharged = money(seed.totalCharged)
    var totalPaid = money(seed.totalPaid)
    var totalPastDue = money(seed.totalPastDue)
    var dpd = seed.dpd

    fun dto() = LoanDto(id, number, status, issueDate, dueDate, nextPaymentDate, totalOutstanding.text(), totalDue.text(),
        totalCharged.text(), totalPaid.text(), totalPastDue.text(), dpd)

    fun total(name: String): BigDecimal? = when (name) {
        "totalOutstanding" -> totalOutstanding
        "totalDue" -> totalDue
        "totalPastDue" -> totalPastDue
        else -> null
    }

    /** A payment covers the overdue part first, then what is due, then the rest of the loan. */
    fun pay(amount: BigDecimal) {
        totalPastDue = (totalPastDue - amount).max(BigDecimal.ZERO).setScale(2)
        totalDue = (totalDue - amount).max(BigDecimal.ZERO).setScale(2)
        totalOutstanding = (totalOutstanding - amount).setScale(2)
        totalPaid = (totalPaid + amount).setScale(2)
        if (totalPastDue.signum() == 0) { dpd = 0; if (status == "OVERDUE") status = "ACTIVE" }
        if (totalOutstanding.signum() == 0) { status = "CLOSED"; totalDue = totalOutstanding }
    }
}

@Serializable
data class LoanDto(
    val id: Long, val number: String, val status: String, val issueDate: String, val dueDate: String,
    val nextPaymentDate: String, val totalOutstanding: String, val totalDue: String, val totalCharged: String,
    val totalPaid: String, val totalPastDue: String, val dpd: Int,
)

@Serializable
data class PaymentOptionDto(val amount: String, val unlockedTill: String, val description: String)

@Serializable
data class PaymentOptionsDto(val loan: LoanDto, val paymentOptions: List<PaymentOptionDto>)

@Serializable
data class TokenResponse(val accessToken: String, val expiresIn: Long, val refreshToken: String, val refreshExpiresIn: Long)

class LoanUser(val seed: SeedUser) {
    val phone = seed.phone
    val loan = seed.loan?.let(::Loan)
    var deviceToken: String? = null
    var pushToken: String? = null
    var deviceInfo: JsonObject? = null
    val payments = mutableListOf<JsonObject>()
}

/** One login: access tokens stay valid until they expire (a refresh adds one), the refresh token rotates. */
private class Session(val user: LoanUser, val access: MutableMap<String, Long>, var refresh: String, var refreshExpires: Long)

class LoanBackend(private val seed: Seed) {
    private val users = seed.users.map(::LoanUser)
    private val sessions = mutableListOf<Session>()
    val appVersions = seed.appVersions.toMutableMap()
    @Volatile var accessTokenSeconds = seed.accessTokenSeconds
    @Volatile var refreshTokenSeconds = seed.refreshTokenSeconds

    private fun digits(s: String) = s.filter(Char::isDigit)

    /** The phone matches when its digits equal, or end, the entered ones (a country code may be added). */
    fun user(phone: String): LoanUser? = digits(phone).let { d ->
        users.firstOrNull { val u = digits(it.phone); d.isNotEmpty() && (d == u || d.endsWith(u)) }
    }

    private fun issue(session: Session?, user: LoanUser): TokenResponse {
        val now = System.currentTimeMillis()
        val s = session ?: Session(user, mutableMapOf(), "", 0).also { sessions += it }
        val access = "at-" + UUID.randomUUID()
        s.access.values.removeIf { it < now }
        s.access[access] = now + accessTokenSeconds * 1000
        s.refresh = "rt-" + UUID.randomUUID(); s.refreshExpires = now + refreshTokenSeconds * 1000
        return TokenResponse(access, accessTokenSeconds, s.refresh, refreshTokenSeconds)
    }

    @Synchronized fun login(username: String?, password: String?): TokenResponse {
        val user = username?.let(::user)
        if (user == null || password != user.seed.pin) throw ApiError(HttpStatusCode.Unauthorized, "AUTHENTICATION", "Wrong phone number or PIN")
        return issue(null, user)
    }

    @Synchronized fun refresh(grantType: String?, refreshToken: String?): TokenResponse {
        if (grantType != "refresh_token") throw ApiError(HttpStatusCode.BadRequest, "BAD_REQUEST", "grant_type must be refresh_token",
            listOf(fieldError("grant_type", "must be refresh_token", "Invalid")))
        val s = sessions.firstOrNull { it.refresh == refreshToken && it.refreshExpires > System.currentTimeMillis() }
            ?: throw ApiError(HttpStatusCode.Unauthorized, "AUTHENTICATION", "Refresh token unknown, expired or revoked")
        return issue(s, s.user)
    }

    /** Revokes the session of the given access or refresh token; false when none matches. */
    @Synchronized fun logout(access: String?, refresh: String?): Boolean =
        sessions.removeIf { (access != null && access in it.access) || (refresh != null && it.refresh == refresh) }

    @Synchronized fun authenticate(access: String?): LoanUser =
        sessions.firstOrNull { (it.access[access] ?: 0) > System.currentTimeMillis() }?.user
            ?: throw ApiError(HttpStatusCode.Unauthorized, "AUTHENTICATION", "Missing, expired or revoked access token")

    fun activeLoan(user: LoanUser): Loan = user.loan ?: throw ApiError(HttpStatusCode.NotFound, "NOT_FOUND", "The user has no active loan")

    @Synchronized fun paymentOptions(user: LoanUser): PaymentOptionsDto {
        val loan = activeLoan(user)
        val options = user.seed.paymentOptions.mapNotNull { o ->
            val amount = (loan.total(o.amount) ?: o.amount.toBigDecimalOrNull() ?: return@mapNotNull null).setScale(2, RoundingMode.HALF_UP)
            if (amount.signum() <= 0 || amount > loan.totalOutstanding) null
            else PaymentOptionDto(amount.text(), resolveDate(o.unlockedTill), o.description)
        }
        return PaymentOptionsDto(loan.dto(), options)
    }

    @Synchronized fun pay(user: LoanUser, body: JsonObject): JsonObject {
        val loan = activeLoan(user)
        val raw = (body["amount"] as? JsonPrimitive)?.contentOrNull?.toBigDecimalOrNull()
            ?: throw ApiError(HttpStatusCode.BadRequest, "VALIDATION", "amount is required", listOf(fieldError("amount", "must be a number", "NotNull")))
        val amount = raw.setScale(2, RoundingMode.HALF_UP)
        if (amount.signum() <= 0) throw ApiError(HttpStatusCode.BadRequest, "VALIDATION", "The amount must be greater than 0",
            listOf(fieldError("amount", "must be greater than 0", "Positive", "min" to "0.01")))
        if (amount > loan.totalOutstanding) throw ApiError(HttpStatusCode.BadRequest, "VALIDATION",
            "The amount is larger than the outstanding ${loan.totalOutstanding.text()}",
            listOf(fieldError("amount", "must not exceed ${loan.totalOutstanding.text()}", "Max", "max" to loan.totalOutstanding.text())))
        loan.pay(amount)
        val payment = buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("loanId", loan.id); put("amount", amount.text()); put("status", "ACCEPTED")
        }
        user.payments += payment
        return payment
    }

    @Synchronized fun userState(phone: String): JsonObject? = user(phone)?.let { u ->
        buildJsonObject {
            put("phone", u.phone); put("deviceToken", u.deviceToken); put("pushToken", u.pushToken)
            put("deviceInfo", u.deviceInfo ?: JsonObject(emptyMap()))
            put("loan", u.loan?.let { stubJson.encodeToJsonElement(LoanDto.serializer(), it.dto()) } ?: JsonObject(emptyMap()))
            put("payments", buildJsonArray { u.payments.forEach { add(it) } })
            put("sessions", sessions.count { it.user === u })
        }
    }
}

fun fieldError(field: String, message: String, code: String, vararg info: Pair<String, String>) = buildJsonObject {
    put("field", field); put("message", message); put("code", code)
    put("additionalInfo", buildJsonObject { info.forEach { (k, v) -> put(k, v) } })
}

/** The error envelope ApiService parses: {"error":{code,message,fieldErrors},"traceId"}. */
suspend fun ApplicationCall.respondError(e: ApiError) {
    // A bearer challenge for protected calls and logout, so the app's Ktor Auth plugin refreshes.
    val path = request.path()
    if (e.status == HttpStatusCode.Unauthorized && !path.endsWith("auth/login") && !path.endsWith("auth/refresh"))
        response.header(HttpHeaders.WWWAuthenticate, "Bearer realm=\"stub\"")
    val body = buildJsonObject {
        put("error", buildJsonObject {
            put("code", e.code); put("message", e.message)
            put("fieldErrors", buildJsonArray { e.fieldErrors.forEach { add(it) } })
        })
        put("traceId", UUID.randomUUID().toString())
    }
    respondText(body.toString(), io.ktor.http.ContentType.Application.Json, e.status)
}

private fun ApplicationCall.bearer(): String? =
    request.header(HttpHeaders.Authorization)?.removePrefix("Bearer ")?.removePrefix("bearer ")?.trim()

private suspend fun ApplicationCall.jsonBody(): JsonObject =
    runCatching { stubJson.parseToJsonElement(receiveText()).jsonObject }.getOrElse {
        throw ApiError(HttpStatusCode.BadRequest, "BAD_REQUEST", "The body must be a JSON object")
    }

private fun guarded(block: suspend ApplicationCall.() -> Unit): suspend io.ktor.server.routing.RoutingContext.() -> Unit = {
    try { call.block() } catch (e: ApiError) { call.respondError(e) }
}

fun Route.loanRoutes(backend: LoanBackend) = route(API_BASE.trimEnd('/')) {
    post("auth/login", guarded {
        val form = receiveParameters()
        respond(backend.login(form["username"], form["password"]))
    })
    post("auth/refresh", guarded {
        val form = receiveParameters()
        respond(backend.refresh(form["grant_type"], request.header("X-Auth-Refresh-Token") ?: form["refresh_token"]))
    })
    post("auth/logout", guarded {
        val refresh = request.header("X-Auth-Refresh-Token") ?: runCatching { receiveParameters()["refresh_token"] }.getOrNull()
        if (!backend.logout(bearer(), refresh)) throw ApiError(HttpStatusCode.Unauthorized, "AUTHENTICATION", "No session to log out")
        respond(HttpStatusCode.NoContent)
    })
    put("devices/token", guarded {
        val user = backend.authenticate(bearer())
        val body = jsonBody()
        val token = listOf("token", "deviceToken", "pushToken").firstNotNullOfOrNull { (body[it] as? JsonPrimitive)?.contentOrNull }
            ?: throw ApiError(HttpStatusCode.BadRequest, "VALIDATION", "token is required", listOf(fieldError("token", "must not be blank", "NotBlank")))
        synchronized(backend) { user.deviceToken = token }
        respond(HttpStatusCode.NoContent)
    })
    post("devices/push-token", guarded {
        val user = backend.authenticate(bearer())
        val token = (jsonBody()["pushToken"] as? JsonPrimitive)?.contentOrNull
            ?: throw ApiError(HttpStatusCode.BadRequest, "VALIDATION", "pushToken is required", listOf(fieldError("pushToken", "must not be blank", "NotBlank")))
        synchronized(backend) { user.pushToken = token }
        respond(HttpStatusCode.NoContent)
    })
    val deviceInfo = guarded {
        val user = backend.authenticate(bearer())
        val body = jsonBody()
        if ((body["externalDeviceId"] as? JsonPrimitive)?.contentOrNull.isNullOrBlank())
            throw ApiError(HttpStatusCode.BadRequest, "VALIDATION", "externalDeviceId is required",
                listOf(fieldError("externalDeviceId", "must not be blank", "NotBlank")))
        synchronized(backend) { user.deviceInfo = body }
        respond(HttpStatusCode.NoContent)
    }
    post("devices/info", deviceInfo)
    put("devices/info", deviceInfo)
    get("loans/active", guarded { respond(synchronized(backend) { backend.activeLoan(backend.authenticate(bearer())).dto() }) })
    get("loans/active/payment-options", guarded { respond(backend.paymentOptions(backend.authenticate(bearer()))) })
    post("payments/requests", guarded {
        val user = backend.authenticate(bearer())
        respondText(backend.pay(user, jsonBody()).toString(), io.ktor.http.ContentType.Application.Json, HttpStatusCode.Created)
    })
    get("app/version", guarded {
        val app = request.queryParameters["app"] ?: "client"
        respond(backend.appVersions[app] ?: throw ApiError(HttpStatusCode.NotFound, "NOT_FOUND", "No version for $app"))
    })
    get("app/settings", guarded {
        val v = backend.appVersions
        respondText(buildJsonObject {
            v.forEach { (app, info) -> put("${app}AppVersion", stubJson.encodeToJsonElement(VersionInfo.serializer(), info)) }
        }.toString(), io.ktor.http.ContentType.Application.Json)
    })
}
