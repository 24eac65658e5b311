/*
 * Shows a full-width, error-coloured text strip while a connectivity monitor reports no
 * connection, and draws nothing otherwise.
 */
package ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.network.NetworkConnectivityMonitor
import app.resources.Res
import app.resources.noNetworkConnection
import org.jetbrains.compose.resources.stringResource

/** A banner over every screen while the device has no network connection. */
@Composable
fun StatusBanner(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The monitor is kept across recompositions and is rebuilt only when the context object
    // changes.
    val monitor = remember(context) { NetworkConnectivityMonitor(context) }
    // The state starts as online, so no banner flashes before the monitor sends its first value.
    val online by monitor.anyConnected.collectAsState(initial = true)
    if (!online) {
        // The background is applied before statusBarsPadding, so the colour reaches under the
        // status bar while the text sits below it.
        Text(
            stringResource(Res.string.noNetworkConnection),
            modifier.fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer).statusBarsPadding().padding(8.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
    }
}
