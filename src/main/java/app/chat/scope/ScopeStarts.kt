package app.chat.scope

import app.chat.log.SdkLogger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] in this scope for as long as the scope lives, each value to [onCollect]. */
fun <T> CoroutineScope.collectionStart(flow: Flow<T>, collectionContext: CoroutineContext = EmptyCoroutineContext, onCollect: suspend (T) -> Unit) =
    launch(collectionContext) { flow.collect { onCollect(it) } }

fun CoroutineScope.runningStart(block: suspend CoroutineScope.() -> Unit) = launch(block = block)

/** Logs what a collection throws instead of failing its scope. */
fun exceptionHandler(logger: SdkLogger) = CoroutineExceptionHandler { _, throwable -> logger.error(throwable) }

/** Collects the flow [flowProvider] makes, in this scope; a failure goes to [onError]. */
fun <T> CoroutineScope.collectFlowInScope(flowProvider: suspend () -> Flow<T>, onError: suspend (Throwable) -> Unit, onEach: suspend (T) -> Unit) =
    launchAction(onError = onError) { flowProvider().collect { onEach(it) } }
