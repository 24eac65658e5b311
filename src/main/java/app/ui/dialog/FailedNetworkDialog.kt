/*
 * Shows a full-screen "no network" dialog with an image, a centered message and a retry button.
 * The caller owns whether the dialog is visible: both back press and the retry button reach the
 * caller only through the two callbacks.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.resources.Res
import app.resources.failed_network_dialog_message
import app.resources.no_wifi
import app.resources.try_again
import app.screen.Spacer
import app.theme.Dimens
import app.ui.button.defaultButton
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun FailedNetworkDialog(
    onDismissRequest: () -> Unit,
    onTryAgain: () -> Unit
) {
    // The back button dismisses the dialog but a tap outside it does not. Turning off the platform
    // default width lets the content below cover the whole window instead of a narrow centered
    // card.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The box fills the dialog window with the theme background, so the screen behind it is
        // fully hidden rather than dimmed.
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(Dimens.defaultSpacing),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(Res.drawable.no_wifi),
                    contentDescription = "No wifi"
                )
                Spacer()
                Text(
                    stringResource(Res.string.failed_network_dialog_message),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer()
                // The retry callback runs before the dismiss request, so the caller can start its
                // retry before it hides the dialog; neither callback is awaited.
                defaultButton(
                    text = stringResource(Res.string.try_again),
                    onClick = {
                        onTryAgain()
                        onDismissRequest()
                    }
                )
            }
        }
    }
}
