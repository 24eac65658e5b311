/*
 * Helpers that hand viewModelScope to the shared launch and collect functions. launchWithProgress
 * runs one action with a no-op error handler by default. collectFlowWithProgress collects a
 * provided flow with typed items and always passes no-op progress, cancel and error handlers.
 */
package app.ui3

import androidx.lifecycle.viewModelScope

import app.chat5.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.chat.scope.collectInScope
import app.chat.scope.launchAction
import androidx.lifecycle.ViewModel

fun ViewModel.launchWithProgress(
    onError: suspend (Throwable) -> Unit = ErrorLambda(),
    action: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launchAction(
        onProgressChanged = ProgressChangedLambda(),
        action = action,
        onCancel = CancelLambda(),
        onError = onError,
)

/**
 * The provider's result is cast to Flow when collection starts, and each item is cast to T
 * unchecked, so a wrong T fails inside onEach.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ChatViewModel.collectFlowWithProgress(
    flowProvider: () -> Any?,
    onEach: suspend (T) -> Unit,
) {
    // The same handlers are shared by the launcher and the collector
    val onError = ErrorHandlerLambda()
    val onCancel = CancelHandlerLambda()
    collectInScope(
        scope = viewModelScope,
            onProgressChanged = { ProgressNoOpLambda(it) },
            flowProvider = { FlowProviderAdapter(flowProvider)() as Flow<*> },
            onEach = { onEach(it as T) },
            onCancel = onCancel,
            onError = onError,
    )
}
