package channel.stream

import K9.a_2
import K9.f_2
import Ka.g_2
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import ra.g0_2

fun InputStream.asByteReadChannel(
  context: CoroutineContext = g0_2.b(),
  pool: f_2 = a_2.a(),
): ByteReadChannel {
  return SourceByteReadChannel(g_2.a(this), context)
}
