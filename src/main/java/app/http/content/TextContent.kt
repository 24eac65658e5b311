/*
 * Text body encoded once at construction with the content type's charset, falling back to UTF-8,
 * and served as bytes.
 */
package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import io.ktor.utils.io.core.toByteArray

/**
 * This represents simple text content
 */
public class TextContent(
    private val text: String,
    override val contentType: ContentType,
    override val status: HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {

    private val bytes: ByteArray = text.toByteArray(contentType.charset() ?: Charsets.UTF_8)

    /**
     * Length comes from the encoded bytes, not the character count.
     */
    override val contentLength: Long? get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
