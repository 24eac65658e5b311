// Stand-in for the real loan backend and chat server, which can't be had here: the seed data model
// (users with phone and PIN, their loans, app versions, the chat's operator history) it starts from.
package stub.server

import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

val stubJson = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = true }

@Serializable
data class Seed(
    /** Lifetime of access tokens (login/refresh `expiresIn`); tests may make it short. */
    val accessTokenSeconds: Long = 300,
    /** Lifetime of refresh tokens (`refreshExpiresIn`). */
    val refreshTokenSeconds: Long = 86_400,
    val appVersions: Map<String, VersionInfo> = mapOf("client" to VersionInfo("1.0.0", "1.0.0")),
    val users: List<SeedUser> = emptyList(),
    val chat: SeedChat = SeedChat(),
)

@Serializable
data class VersionInfo(val latestVersion: String, val minimumSupportedVersion: String)

@Serializable
data class SeedUser(
    val phone: String,
    val pin: String,
    val loan: SeedLoan? = null,
    val paymentOptions: List<SeedOption> = emptyList(),
)

/** Dates are YYYY-MM-DD or `today`, `today+N`, `today-N` (days), resolved at start. */
@Serializable
data class SeedLoan(
    val id: Long,
    val number: String,
    val status: String,
    val issueDate: String,
    val dueDate: String,
    val nextPaymentDate: String,
    val totalOutstanding: String,
    val totalDue: String,
    val totalCharged: String,
    val totalPaid: String,
    val totalPastDue: String,
    val dpd: Int,
)

/** amount: a number, or the name of a loan total (totalDue, totalPastDue, totalOutstanding). */
@Serializable
data class SeedOption(val amount: String, val unlockedTill: String, val description: String)

@Serializable
data class SeedChat(
    val instanceId: String = "stub-instance",
    val appId: String = "stub-app",
    /** HS256 secret for JWT sign-in; the JWT's `sub` must be the authorId. */
    val jwtSecret: String = "stub-jwt-secret",
    /** Chat token lifetime in seconds; 0 = never expires. */
    val tokenSeconds: Long = 0,
    val widget: JsonObject = JsonObject(emptyMap()),
    val operator: SeedOperator = SeedOperator(),
    /** Pre-registered chat credentials (besides the ones SignUp creates). */
    val users: List<SeedChatUser> = emptyList(),
    val files: List<SeedFile> = emptyList(),
    /** Payload objects (with __typename) the operator has sent before a conversation's first use;
     *  the text `{files}` in them becomes the base URL of GET /files. */
    val history: List<JsonObject> = emptyList(),
    val replyDelayMillis: Long = 200,
    /** Operator answers; {caption}, {text}, {name}, {size}, {referral} are filled in. */
    val replies: Map<String, String> = mapOf(
        "button" to "You chose: {caption}",
        "text" to "Operator received: {text}",
        "file" to "Received your file {name} ({size} bytes)",
        "referral" to "Referral {referral} accepted",
    ),
)

@Serializable
data class SeedOperator(
    val userId: String = "operator-1",
    val firstName: String? = "Operator",
    val lastName: String? = null,
    val profilePictureUrl: String? = null,
)

@Serializable
data class SeedChatUser(val userId: String, val password: String, val conversationId: String? = null)

/** A file served by GET /files/{id}: `text` bytes, or a generated PNG of pngWidth x pngHeight. */
@Serializable
data class SeedFile(
    val id: String,
    val name: String,
    val contentType: String,
    val text: String? = null,
    val pngWidth: Int = 0,
    val pngHeight: Int = 0,
)

fun loadSeed(path: Path?): Seed {
    val text = if (path != null) Files.readString(path)
    else Seed::class.java.getResource("/seed.json")?.readText() ?: error("seed.json missing from resources")
    return stubJson.decodeFromString(Seed.serializer(), text)
}

/** `today`, `today+N`, `today-N` -> ISO date; anything else is returned unchanged. */
fun resolveDate(value: String, today: LocalDate = LocalDate.now()): String {
    val m = Regex("""today(?:([+-])(\d+))?""").matchEntire(value.trim()) ?: return value
    val days = m.groupValues[2].toLongOrNull() ?: 0
    return (if (m.groupValues[1] == "-") today.minusDays(days) else today.plusDays(days)).toString()
}
