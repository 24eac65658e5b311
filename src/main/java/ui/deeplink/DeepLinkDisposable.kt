/*
 * Unregisters an activity's new-intent listener when the Compose effect that registered it leaves
 * composition.
 */
package ui.deeplink

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer

class DeepLinkDisposable(
    private val owner: ComponentActivity,
    private val callback: Consumer<Intent>,
) : DisposableEffectResult {
    override fun dispose() {
        // Needs the same Consumer instance that was added.
        owner.removeOnNewIntentListener(callback)
    }
}
