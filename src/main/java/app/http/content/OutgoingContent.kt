package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * A base type for outgoing message bodies.
 */
public sealed class OutgoingContent {

    /**
     * A body available as bytes.
     */
    public abstract class ByteArrayContent : OutgoingContent() {

        /**
         * Body as byte array.
         */
        public abstract fun bytes(): ByteArray
    }

    /**
     * A body read from a channel.
     */
    public abstract class ReadChannelContent : OutgoingContent() {

        /**
         * Channel to read the body from.
         */
        public abstract fun readFrom(): ByteReadChannel
    }

    /**
     * A body written to a channel.
     */
    public abstract class WriteChannelContent : OutgoingContent() {

        /**
         * Writes the body to [channel].
         */
        public abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    /**
     * No content body.
     */
    public abstract class NoContent : OutgoingContent()

    /**
     * Content length if known.
     */
    public abstract val contentLength: Long?

    /**
     * Content type if known.
     */
    public open val contentType: ContentType? get() = null

    /**
     * Content status code, if any.
     */
    public open val status: HttpStatusCode? get() = null

    /**
     * Headers of the content.
     */
    public open val headers: Headers get() = Headers.Empty
}
