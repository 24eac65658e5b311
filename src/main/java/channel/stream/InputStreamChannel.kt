/*
 * Wraps a blocking InputStream as a ktor ByteReadChannel by turning it into a kotlinx-io source.
 */
package channel.stream

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.RawSourceChannel
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.pool.ObjectPool
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.io.asSource

fun InputStream.asByteReadChannel(
  context: CoroutineContext = Dispatchers.IO,
  pool: ObjectPool<ByteArray> = ByteArrayPool,
): ByteReadChannel {
  // Blocking reads of the stream run in context, which defaults to Dispatchers.IO.
  return RawSourceChannel(asSource(), context)
}
