/*
 * Shows a modal dialog that offers an app update and lets the user either dismiss it or open a
 * store link. A back press, a tap outside and the dismiss button all go to the caller's onDismiss,
 * so the caller decides when the dialog stops being composed. The update button never calls
 * onDismiss, so the dialog stays up after the link opens unless the caller hides it. Texts come
 * from shared string resources and spacing from AppSpacing.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import app.config.AppConfig
import app.resources.Res
import app.resources.dismiss_dialog
import app.resources.optional_update_app_description
import app.resources.optional_update_app_title
import app.resources.update_to_continue
import app.ui.theme.AppSpacing
import app.ui.theme.appOutlinedButtonColors

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AppUpdateDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The handler is read here in composable scope because the click lambda runs outside
    // composition, where CompositionLocals cannot be read.
    val uriHandler = LocalUriHandler.current
    // The dialog does not hide itself on dismissal; it disappears only when the caller stops
    // composing it.
    BasicAlertDialog(onDismissRequest = { onDismiss() }, modifier = modifier) {
        // BasicAlertDialog draws no container of its own, so this Surface supplies the shape and
        // the standard alert tonal elevation.
        Surface(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            Column(
                modifier = Modifier.padding(AppSpacing.base),
            ) {
                Text(
                    text = stringResource(Res.string.optional_update_app_title),
                    color = AlertDialogDefaults.titleContentColor,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    modifier = Modifier.padding(top = AppSpacing.base),
                    text = stringResource(Res.string.optional_update_app_description)
                )
                // A fixed 24dp gap separates the description from the button row.
                Spacer(modifier = Modifier.height(24.dp))
                // FlowRow lets the two buttons wrap onto a second line when they do not fit side
                // by side, for example with long translated labels. Each line is centred
                // horizontally with a base gap, and wrapped lines are separated by the small gap.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.base, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.small, Alignment.CenterVertically)
                ) {
                    // This is a TextButton, but it is given outlined colours and a border, so it
                    // looks like an outlined button.
                    TextButton(
                        onClick = { onDismiss.invoke() },
                        content = { Text(text = stringResource(Res.string.dismiss_dialog)) },
                        colors = appOutlinedButtonColors(),
                        border = ButtonDefaults.outlinedButtonBorder(enabled = true),
                        shape = MaterialTheme.shapes.small
                    )
                    // Copying the text-button colours with a primary container and onPrimary
                    // content gives this button a filled look despite its type.
                    OutlinedButton(
                        // Opens the app's store page so the user can update
                        onClick = { uriHandler.openUri(AppConfig.appStore.api) },
                        content = { Text(text = stringResource(Res.string.update_to_continue)) },
                        colors = ButtonDefaults.textButtonColors().copy(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        shape = MaterialTheme.shapes.small
                    )
                }
            }
        }
    }
}
