/*
 * Runs an app version check each time the app comes back to the foreground, except for the first
 * resume seen after the observer is registered. A lifecycle observer is attached while this
 * composable is in composition and removed when it leaves.
 */
package app.upgrade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.version.CheckAppVersionUseCase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun OnAppResumeVersionCheck() {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Checks launched here are cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val checkAppVersionUseCase = koinInject<CheckAppVersionUseCase>()

    // bypass first resume when app just started
    var isFirstResume = remember { true }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Registering on a lifecycle that is already resumed delivers ON_RESUME at once,
                // and that is the resume this branch skips.
                if (isFirstResume) {
                    Logger.d("First resume", tag = "AppVersionCheck")
                    // skip the version check on the first resume
                    isFirstResume = false
                } else {
                    Logger.d("Next resume app version check triggered", tag = "AppVersionCheck")
                    coroutineScope.launch { checkAppVersionUseCase.checkAppVersion() }
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Stops further checks after disposal.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
