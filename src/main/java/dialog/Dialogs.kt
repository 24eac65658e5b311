package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.CommonStrings
import app.resources.ok
import app.ui.dialog.AppUpdateDialog
import app.ui.dialog.FailedNetworkDialog
import app.ui.dialog.ShowSnackbar
import org.jetbrains.compose.resources.stringResource

// The app's dialogs under the names the screens call them by (app.ui.dialog has the real ones).
@Composable
fun RetryDialog(onDismiss: () -> Unit, onRetry: () -> Unit) = FailedNetworkDialog(onDismiss, onRetry)

@Composable
fun InfoDialog(show: Boolean, title: String, content: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) =
    ShowSnackbar(show, title, content, onDismiss, modifier)

@Composable
fun showAppUpdateDialog(onDismissed: () -> Unit, modifier: Modifier = Modifier) = AppUpdateDialog(onDismissed, modifier)

/** A title and a message with one OK button, which runs [onConfirm] (if any) and then [onDismiss]. */
@Composable
fun MessageDialog(title: String, description: String, onDismiss: () -> Unit, onConfirm: (() -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onConfirm?.invoke(); onDismiss() }) { Text(stringResource(CommonStrings.ok)) } },
        title = { Text(title) },
        text = { Text(description) },
    )
}
