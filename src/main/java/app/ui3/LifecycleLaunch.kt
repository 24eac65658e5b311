package app.ui3

import androidx.lifecycle.viewModelScope

import app.chat5.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.chat.scope.ActionLambda
import app.chat.scope.EachCollector
import app.chat.scope.FlowLaunchers

/**
 * Runs in viewModelScope, so the job ends when that scope is cancelled; progress and cancellation
 * are ignored.
 */
fun BaseViewModel.launchWithProgress(
    onError: suspend (Throwable) -> Unit = ErrorLambda(),
    action: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launch(
    block = ActionLambda(
        onProgressChanged = ProgressChangedLambda(),
        action = action,
        onCancel = CancelLambda(),
        onError = onError,
        null,
    )
)

/**
 * Each call launches another collector, so callers must avoid repeats, as BindingFragment does
 * with its initialized flag.
 */
fun ChatViewModel.collectFlowWithProgress(
    flowProvider: () -> Any?,
    onEach: suspend (Any?) -> Unit,
) {
    // The same handlers are shared by the launcher and the collector
    val onError = ErrorHandlerLambda()
    val onCancel = CancelHandlerLambda()
    FlowLaunchers.launchAction(
        scope = viewModelScope,
        onError = onError,
        onCancel = onCancel,
        action = EachCollector(
            onProgressChanged = ProgressNoOpLambda,
            flowProvider = FlowProviderAdapter(flowProvider),
            onEach = onEach,
            onCancel = onCancel,
            onError = onError,
            null,
        ),
    )
}
