/*
 * Runs the suspend handler for each value the flow emits, but only while the caller's lifecycle is
 * at least STARTED. The effect restarts when the flow or lifecycle changes. Collection is
 * cancelled below STARTED and begins a fresh collect when STARTED is reached again.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// Collects the flow on the immediate main dispatcher while the lifecycle is at least STARTED.
@Composable
fun <T> ActionHandler(
    flow: Flow<T>,
    onAction: suspend (T) -> Unit
) {
    val owner = LocalLifecycleOwner.current

    // Keeps the newest onAction without restarting the effect when the caller passes a new lambda.
    val currentOnAction by rememberUpdatedState(onAction)

    LaunchedEffect(
        key1 = flow,
        key2 = owner.lifecycle,
        block = {
            owner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // The handler is read when each collection starts, so a new onAction is used from
                // the next restart onward.
                withContext(Dispatchers.Main.immediate) { flow.collect(ActionCollector(currentOnAction)) }
            }
        }
    )
}
