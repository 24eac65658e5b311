package app.chat.file

import app.chat.model.FileTypeCompanion
import app.chat.model.MimeType
import java.util.Locale

/**
 * The part after the last dot, lowercased with Locale.ROOT so the result does not depend on the
 * device language. A name with no dot is compared whole, e.g. "Photo.JPG" gives "jpg" and "README"
 * gives "readme".
 */
fun FileTypeCompanion.getMimeType(fileName: String): MimeType {
    val fExtTrans = fileName.substringAfterLast('.').lowercase(Locale.ROOT)
    // Each branch compares against one or more FileExtension entries. Several extensions can share
    // one MimeType, as the JPEG and HTML branches show.
    return if (fExtTrans == FileExtension.jpeg.extension ||
        fExtTrans == FileExtension.jpg.extension ||
        fExtTrans == FileExtension.jfif.extension ||
        fExtTrans == FileExtension.pjpeg.extension ||
        fExtTrans == FileExtension.pjp.extension
    ) {
        MimeType.IMAGE_JPEG
    } else if (fExtTrans == FileExtension.png.extension) {
        MimeType.IMAGE_PNG
    } else if (fExtTrans == FileExtension.gif.extension) {
        MimeType.IMAGE_GIF
    } else if (fExtTrans == FileExtension.mp4.extension) {
        MimeType.VIDEO_MP4
    } else if (fExtTrans == FileExtension.pdf.extension) {
        MimeType.APPLICATION_PDF
    } else if (fExtTrans == FileExtension.mp3.extension) {
        MimeType.AUDIO_MPEG
    } else if (fExtTrans == FileExtension.aac.extension) {
        MimeType.AUDIO_AAC
    } else if (fExtTrans == FileExtension.doc.extension) {
        MimeType.APPLICATION_MSWORD
    } else if (fExtTrans == FileExtension.docx.extension) {
        MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT
    } else if (fExtTrans == FileExtension.txt.extension) {
        MimeType.TEXT_PLAIN
    } else if (fExtTrans == FileExtension.rtf.extension) {
        MimeType.TEXT_RICHTEXT
    } else if (fExtTrans == FileExtension.zip.extension) {
        MimeType.APPLICATION_ZIP
    } else if (fExtTrans == FileExtension.rar.extension) {
        MimeType.APPLICATION_VND_RAR
    } else if (fExtTrans == FileExtension.xZipCompressed.extension) {
        MimeType.APPLICATION_X_ZIP_COMPRESSED
    } else if (fExtTrans == FileExtension.html.extension ||
        fExtTrans == FileExtension.htm.extension
    ) {
        MimeType.TEXT_HTML
    } else if (fExtTrans == FileExtension.mov.extension) {
        MimeType.VIDEO_QUICKTIME
    } else if (fExtTrans == FileExtension.avi.extension) {
        MimeType.VIDEO_X_MSVIDEO
    } else if (fExtTrans == FileExtension.xls.extension) {
        MimeType.APPLICATION_VND_MS_EXCEL
    } else if (fExtTrans == FileExtension.xlsx.extension) {
        MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET
    } else if (fExtTrans == FileExtension.csv.extension) {
        MimeType.TEXT_CSV
    } else if (fExtTrans == FileExtension.oga.extension ||
        fExtTrans == FileExtension.ogx.extension) {
        MimeType.AUDIO_X_SPEEX_OGG
    } else if (fExtTrans == FileExtension.ogg.extension) {
        MimeType.AUDIO_OGG
    } else {
        // Fallback for every extension not listed above, e.g. "archive.tar.gz" gives "gz" and
        // lands here.
        MimeType.APPLICATION_OCTET_STREAM
    }
}
