/*
 * Serializes the form parameters into a URL-encoded body once, at construction. The same byte
 * array backs bytes() and contentLength, so the declared length always matches the body that is
 * sent.
 */
package app.http.multipart

import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import io.ktor.http.withCharset
import io.ktor.utils.io.core.toByteArray
import app.http.content.OutgoingContent

class FormDataPart(private val formData: Parameters) : OutgoingContent.ByteArrayContent() {
    private val bytes: ByteArray = formData.formUrlEncode().toByteArray()
    override val contentLength: Long = bytes.size.toLong()
    override val contentType: ContentType = ContentType.Application.FormUrlEncoded.withCharset(Charsets.UTF_8)

    override fun bytes(): ByteArray = bytes
}
