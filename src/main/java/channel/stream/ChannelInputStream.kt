/*
 * Adapts a ktor ByteReadChannel to a blocking InputStream. Reads take bytes from the channel's
 * readBuffer. When that buffer is empty, the calling thread blocks until more content arrives or
 * the channel closes.
 */
package channel.stream

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.availableForRead
import io.ktor.utils.io.cancel
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Job

@OptIn(InternalAPI::class)
fun ByteReadChannel.asInputStream(context: Job? = null): InputStream {
  return object : InputStream() {

    /**
     * Returns the next byte as 0 to 255, or -1 once the channel is closed for read. The second
     * closed check covers a channel that closed while awaitData was waiting.
     */
    override fun read(): Int {
      if (this@asInputStream.isClosedForRead) return -1
      if (this@asInputStream.readBuffer.exhausted()) awaitData()
      if (this@asInputStream.isClosedForRead) return -1
      return this@asInputStream.readBuffer.readByte().toInt() and 0xFF
    }

    override fun read(b: ByteArray, offset: Int, length: Int): Int {
      if (this@asInputStream.isClosedForRead) return -1
      if (this@asInputStream.readBuffer.exhausted()) awaitData()
      // The copy is capped at what is already buffered, so one call waits at most once.
      // readAtMostTo takes an end index, hence offset + len.
      val len = minOf(this@asInputStream.availableForRead, length)
      val count = this@asInputStream.readBuffer.readAtMostTo(b, offset, offset + len)
      return if (count < 0) {
        if (this@asInputStream.isClosedForRead) -1 else 0
      } else {
        count
      }
    }

    // Blocks the calling thread until the channel has more data
    private fun awaitData() {
      runBlocking { this@asInputStream.awaitContent() }
    }

    /**
     * Closing the stream cancels the underlying channel.
     */
    override fun close() {
      this@asInputStream.cancel()
    }
  }
}
