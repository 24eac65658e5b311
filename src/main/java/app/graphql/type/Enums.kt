package app.graphql.type

// The schema's enums: rawValue is the wire string; a value this client does not know reads as UNKNOWN__.

enum class AuthType(val rawValue: String) { Credentials("Credentials"), Jwt("Jwt") }

enum class MessageStatus(val rawValue: String) {
    SENT("SENT"), DELIVERED("DELIVERED"), READ("READ"), UNKNOWN__("UNKNOWN__");

    companion object {
        val knownValues = listOf(SENT, DELIVERED, READ)
    }
}

enum class Visibility(val rawValue: String) { PERMANENT("PERMANENT"), TEMPORARY("TEMPORARY"), UNKNOWN__("UNKNOWN__") }

enum class AspectRatio(val rawValue: String) {
    HORIZONTAL("HORIZONTAL"), SQUARE("SQUARE"), SQUARE_NO_BORDER("SQUARE_NO_BORDER"), VERTICAL("VERTICAL"), UNKNOWN__("UNKNOWN__")
}

enum class FileType(val rawValue: String) {
    IMAGE("IMAGE"), IMAGE_SVG("IMAGE_SVG"), GIF("GIF"), VIDEO("VIDEO"), HAR("HAR"), TEXT("TEXT"), MEDIA_VOLUME("MEDIA_VOLUME"),
    MEDIA_VOLUME_AVATAR("MEDIA_VOLUME_AVATAR"), PDF("PDF"), AUDIO("AUDIO"), FILE("FILE"), DOC("DOC"), UNKNOWN("UNKNOWN"), UNKNOWN__("UNKNOWN__")
}

enum class WhitelabelStatus(val rawValue: String) { ACTIVE("ACTIVE"), UNKNOWN__("UNKNOWN__") }

/** An item of the metadata mutation's customParams. */
data class CustomParamInput(val key: String, val value: String)
