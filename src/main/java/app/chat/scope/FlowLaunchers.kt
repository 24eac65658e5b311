/*
 * Launches coroutines that report progress around a piece of work and send failures to callbacks
 * instead of rethrowing them. collectInScope builds on launchAction to collect a freshly provided
 * flow.
 */
package app.chat.scope

import app.chat.log.SdkLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun CoroutineScope.launchAction(
  onProgressChanged: suspend (Boolean) -> Unit = {},
  onError: suspend (Throwable) -> Unit = {},
  onCancel: suspend () -> Unit = {},
  action: suspend CoroutineScope.() -> Unit
): Job =
  launch {
    onProgressChanged(true)

    try {
      action()
    } catch (throwable: Throwable) {
      SdkLogger.error(throwable)
      // Cancellation goes to onCancel and is not rethrown; every other throwable goes to onError.
      if (throwable is CancellationException) {
        onCancel()
      } else {
        onError(throwable)
      }
    }

    onProgressChanged(false)
  }

/**
 * Conflated, so a send never suspends and a slow receiver sees only the most recent value.
 */
fun <T> createChannel(): Channel<T> =
  Channel<T>(Channel.CONFLATED)

fun collectInScope(
  scope: CoroutineScope,
  flowProvider: suspend () -> Flow<*>,
  onProgressChanged: suspend (Boolean) -> Unit = {},
  onError: suspend (Throwable) -> Unit = {},
  onCancel: suspend () -> Unit = {},
  onEach: suspend (Any?) -> Unit
) {

  scope.launchAction(
    onError = onError,
    onCancel = onCancel
  ) {

    // launchAction gets no progress callback here, so only these two calls report progress.
    onProgressChanged(true)

    try {

      flowProvider()
        .collect { value ->
            onEach(value)
        }

    } catch (ex: Throwable) {
      if (ex is CancellationException) {
        onCancel()
      } else {
        onError(ex)
      }
    }

    onProgressChanged(false)
  }
}
