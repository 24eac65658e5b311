/*
 * Maps a file name to a MimeType by its extension, taken as the text after the last dot and
 * lowercased, then compared in turn against the extensions held by FileExtension entries. Several
 * extensions can share one type, and any extension that matches no branch falls back to a generic
 * binary type.
 */
package app.chat.file

import app.chat.model.MimeType
import java.util.Locale

fun MimeType.Companion.getMimeType(fileName: String): MimeType {
    // With no dot the whole name becomes the extension ("README" gives "readme"), and "a.tar.GZ"
    // gives "gz". Locale.ROOT keeps lowercasing the same on every device locale; matches only
    // happen if the FileExtension values are lowercase too.
    val extension = fileName.substringAfterLast('.').lowercase(Locale.ROOT)
    // Five spellings of JPEG all resolve to IMAGE_JPEG; the first true branch wins, so order only
    // matters if two entries share an extension.
    return if (extension == FileExtension.jpeg.extension ||
        extension == FileExtension.jpg.extension ||
        extension == FileExtension.jfif.extension ||
        extension == FileExtension.pjpeg.extension ||
        extension == FileExtension.pjp.extension
    ) {
        MimeType.IMAGE_JPEG
    } else if (extension == FileExtension.png.extension) {
        MimeType.IMAGE_PNG
    } else if (extension == FileExtension.gif.extension) {
        MimeType.IMAGE_GIF
    } else if (extension == FileExtension.mp4.extension) {
        MimeType.VIDEO_MP4
    } else if (extension == FileExtension.pdf.extension) {
        MimeType.APPLICATION_PDF
    } else if (extension == FileExtension.mp3.extension) {
        MimeType.AUDIO_MPEG
    } else if (extension == FileExtension.aac.extension) {
        MimeType.AUDIO_AAC
    } else if (extension == FileExtension.doc.extension) {
        MimeType.APPLICATION_MSWORD
    } else if (extension == FileExtension.docx.extension) {
        MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT
    } else if (extension == FileExtension.txt.extension) {
        MimeType.TEXT_PLAIN
    } else if (extension == FileExtension.rtf.extension) {
        MimeType.TEXT_RICHTEXT
    } else if (extension == FileExtension.zip.extension) {
        MimeType.APPLICATION_ZIP
    } else if (extension == FileExtension.rar.extension) {
        MimeType.APPLICATION_VND_RAR
    } else if (extension == FileExtension.xZipCompressed.extension) {
        MimeType.APPLICATION_X_ZIP_COMPRESSED
    } else if (extension == FileExtension.html.extension ||
        extension == FileExtension.htm.extension
    ) {
        MimeType.TEXT_HTML
    } else if (extension == FileExtension.mov.extension) {
        MimeType.VIDEO_QUICKTIME
    } else if (extension == FileExtension.avi.extension) {
        MimeType.VIDEO_X_MSVIDEO
    } else if (extension == FileExtension.xls.extension) {
        MimeType.APPLICATION_VND_MS_EXCEL
    } else if (extension == FileExtension.xlsx.extension) {
        MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET
    } else if (extension == FileExtension.csv.extension) {
        MimeType.TEXT_CSV
    } else if (extension == FileExtension.oga.extension ||
        extension == FileExtension.ogx.extension) {
        MimeType.AUDIO_X_SPEEX_OGG
    } else if (extension == FileExtension.ogg.extension) {
        MimeType.AUDIO_OGG
    } else {
        // Also reached for an empty extension, as in "file." or "".
        MimeType.APPLICATION_OCTET_STREAM
    }
}
