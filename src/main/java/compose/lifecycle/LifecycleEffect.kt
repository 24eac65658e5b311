/*
 * Runs a block each time the lifecycle reaches ON_START, and runs the stop-or-dispose result that
 * block returns on ON_STOP or when the effect leaves composition. The public function keeps one
 * LifecycleStartStopEffectScope per key pair and owner. The private one registers a lifecycle
 * observer inside a DisposableEffect.
 */
package compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

@Composable
fun LifecycleStartEffect(
    key1: Any?,
    key2: Any?,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    block: LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult,
) {
    // A change to key1, key2 or the owner creates a new scope, and that new scope restarts the
    // DisposableEffect below.
    val effectScope = remember(key1, key2, lifecycleOwner) {
        LifecycleStartStopEffectScope(lifecycleOwner.lifecycle)
    }
    LifecycleStartEffectImpl(lifecycleOwner, effectScope, block)
}

@Composable
private fun LifecycleStartEffectImpl(
    lifecycleOwner: LifecycleOwner,
    effectImpl: LifecycleStartStopEffectScope,
    block: LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult,
) {
    DisposableEffect(lifecycleOwner, effectImpl) {
        var effectResult: LifecycleStopOrDisposeEffectResult? = null
        // Adding the observer to an already started lifecycle delivers ON_START at once, so the
        // block runs right away.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> effectResult = effectImpl.block()

                Lifecycle.Event.ON_STOP -> {
                    effectResult?.runStopOrDisposeEffect()
                    // Clearing the result stops onDispose from running the same stop work a second
                    // time after ON_STOP.
                    effectResult = null
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            effectResult?.runStopOrDisposeEffect()
        }
    }
}
