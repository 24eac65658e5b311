/*
 * Enumerates the known file types, each constant holding its extension text without a dot.
 */
package app.chat.file

enum class FileExtension(val extension: String) {
    jpeg("jpeg"), jpg("jpg"), jfif("jfif"), pjpeg("pjpeg"), pjp("pjp"), png("png"), gif("gif"), mp4("mp4"),
    pdf("pdf"), mp3("mp3"), aac("aac"), doc("doc"), docx("docx"), txt("txt"), rtf("rtf"), zip("zip"), rar("rar"),
    /**
     * xZipCompressed is the one constant whose name differs from its extension text.
     */
    xZipCompressed("7z"), html("html"), htm("htm"), mov("mov"), avi("avi"), xls("xls"), xlsx("xlsx"), csv("csv"),
    oga("oga"), ogx("ogx"), ogg("ogg")
}
