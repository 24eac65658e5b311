/*
 * Lists the MIME types the chat knows, each with its exact string, and the coarser FileType kinds
 * of file. A FileType reaches MIME strings through toMimeTypeInfo, which yields one primary
 * MimeType plus alternatives, and toMimeTypes flattens that pair into plain strings.
 */
package app.chat.model

enum class MimeType(val value: String) {
    IMAGE_JPEG("image/jpeg"),
    IMAGE_PNG("image/png"),
    IMAGE_GIF("image/gif"),
    VIDEO_MP4("video/mp4"),
    APPLICATION_PDF("application/pdf"),
    AUDIO_MPEG("audio/mpeg"),
    AUDIO_AAC("audio/aac"),
    APPLICATION_MSWORD("application/msword"),
    APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    TEXT_PLAIN("text/plain"),
    TEXT_RICHTEXT("text/richtext"),
    APPLICATION_ZIP("application/zip"),
    APPLICATION_X_ZIP_COMPRESSED("application/x-zip-compressed"),
    APPLICATION_VND_RAR("application/vnd.rar"),
    APPLICATION_X_RAR_COMPRESSED("application/x-rar-compressed"),
    APPLICATION_X_7Z_COMPRESSED("application/x-7z-compressed"),
    TEXT_HTML("text/html"),
    AUDIO_OGG("audio/ogg"),
    AUDIO_X_SPEEX_OGG("audio/x-speex+ogg"),
    VIDEO_QUICKTIME("video/quicktime"),
    VIDEO_AVI("video/avi"),
    VIDEO_X_MSVIDEO("video/x-msvideo"),
    APPLICATION_VND_MS_EXCEL("application/vnd.ms-excel"),
    APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    TEXT_CSV("text/csv"),
    APPLICATION_OCTET_STREAM("application/octet-stream");

    /**
     * The companion object is empty; it exists so that extensions such as getMimeType can be
     * called as MimeType.getMimeType.
     */
    companion object
}

enum class FileType {
    IMAGE_JPEG, IMAGE_PNG, IMAGE_GIF, VIDEO_MP4, APPLICATION_PDF, AUDIO_MPEG, AUDIO_AAC, APPLICATION_MSWORD,
    APPLICATION_DOCX, TEXT_PLAIN, APPLICATION_ZIP, APPLICATION_RAR, APPLICATION_7Z, TEXT_HTML, AUDIO_OGG,
    VIDEO_QUICKTIME, VIDEO_AVI, APPLICATION_MS_EXCEL, APPLICATION_EXCELX, TEXT_CSV, APPLICATION_OCTET_STREAM
}

/**
 * mimeType is the primary type; otherMimeTypes holds alternatives that toMimeTypes appends after
 * it.
 */
data class MimeTypeInfo(val mimeType: MimeType, val otherMimeTypes: List<MimeType>)

/**
 * The primary type comes first, then the alternatives in their order. For example, a mapping of
 * APPLICATION_ZIP with APPLICATION_X_ZIP_COMPRESSED as its alternative gives ["application/zip",
 * "application/x-zip-compressed"].
 */
fun FileType.toMimeTypes(): List<String> = toMimeTypeInfo().let { listOf(it.mimeType) + it.otherMimeTypes }.map { it.value }
