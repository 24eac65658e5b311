package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteWriteChannel

/**
 * Content whose body is written to a [ByteWriteChannel] by the given [body] function.
 */
public class BodyWriterContent(
    private val body: suspend ByteWriteChannel.() -> Unit,
    override val contentType: ContentType?,
    override val status: HttpStatusCode? = null,
    override val contentLength: Long? = null
) : OutgoingContent.WriteChannelContent() {
    /**
     * Each call runs [body] again on the given channel; this class buffers nothing between calls.
     */
    override suspend fun writeTo(channel: ByteWriteChannel): Unit = body(channel)
}
