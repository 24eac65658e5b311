/*
 * Maps each FileType to a MimeTypeInfo made of a main MimeType and a list of extra MimeType
 * values. The list is empty for most types and has one entry for a few of them.
 */
package app.chat.model

fun FileType.toMimeTypeInfo(): MimeTypeInfo {
    // This when is an expression with no else branch, so it must cover every FileType; adding a
    // FileType constant stops compilation until it gets a row here.
    return when (this) {
        FileType.IMAGE_JPEG -> MimeTypeInfo(MimeType.IMAGE_JPEG, emptyList())
        FileType.IMAGE_PNG -> MimeTypeInfo(MimeType.IMAGE_PNG, emptyList())
        FileType.IMAGE_GIF -> MimeTypeInfo(MimeType.IMAGE_GIF, emptyList())
        FileType.VIDEO_MP4 -> MimeTypeInfo(MimeType.VIDEO_MP4, emptyList())
        FileType.APPLICATION_PDF -> MimeTypeInfo(MimeType.APPLICATION_PDF, emptyList())
        FileType.AUDIO_MPEG -> MimeTypeInfo(MimeType.AUDIO_MPEG, emptyList())
        FileType.AUDIO_AAC -> MimeTypeInfo(MimeType.AUDIO_AAC, emptyList())
        FileType.APPLICATION_MSWORD -> MimeTypeInfo(MimeType.APPLICATION_MSWORD, emptyList())
        FileType.APPLICATION_DOCX -> MimeTypeInfo(MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT, emptyList())
        // TEXT_PLAIN is the only text type here with an extra entry, TEXT_RICHTEXT; TEXT_HTML and
        // TEXT_CSV have none.
        FileType.TEXT_PLAIN -> MimeTypeInfo(MimeType.TEXT_PLAIN, listOf(MimeType.TEXT_RICHTEXT))
        FileType.APPLICATION_ZIP -> MimeTypeInfo(MimeType.APPLICATION_ZIP, listOf(MimeType.APPLICATION_X_ZIP_COMPRESSED)) // Also application/x-zip-compressed
        FileType.APPLICATION_RAR -> MimeTypeInfo(MimeType.APPLICATION_VND_RAR, listOf(MimeType.APPLICATION_X_RAR_COMPRESSED))// Also application/x-rar-compressed
        FileType.APPLICATION_7Z -> MimeTypeInfo(MimeType.APPLICATION_X_7Z_COMPRESSED, emptyList())
        FileType.TEXT_HTML -> MimeTypeInfo(MimeType.TEXT_HTML, emptyList())
        // Ogg audio has one extra entry, AUDIO_X_SPEEX_OGG, while MPEG and AAC audio have none.
        FileType.AUDIO_OGG -> MimeTypeInfo(
            MimeType.AUDIO_OGG,
            listOf(
                MimeType.AUDIO_X_SPEEX_OGG
            )
        )

        FileType.VIDEO_QUICKTIME -> MimeTypeInfo(MimeType.VIDEO_QUICKTIME, emptyList())
        FileType.VIDEO_AVI -> MimeTypeInfo(MimeType.VIDEO_AVI, listOf(MimeType.VIDEO_X_MSVIDEO)) // Also video/x-msvideo
        // The two Excel types map to different MimeType constants, as MSWORD and DOCX do above.
        FileType.APPLICATION_MS_EXCEL -> MimeTypeInfo(MimeType.APPLICATION_VND_MS_EXCEL, emptyList())
        FileType.APPLICATION_EXCELX -> MimeTypeInfo(MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET, emptyList())
        FileType.TEXT_CSV -> MimeTypeInfo(MimeType.TEXT_CSV, emptyList())
        // APPLICATION_OCTET_STREAM maps to the generic binary MIME type and has no extra entries.
        FileType.APPLICATION_OCTET_STREAM -> MimeTypeInfo(MimeType.APPLICATION_OCTET_STREAM, emptyList())
    }
}
