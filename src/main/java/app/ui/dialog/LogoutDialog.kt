/*
 * Asks the user to confirm logging out and runs the logout before telling the caller. Cancel and
 * outside taps only call onDismiss. The logout button starts a coroutine in the composition's
 * scope that collects the logout use case's flow to completion, waits 100 ms, then calls
 * onConfirm. The caller is expected to remove the dialog in response to either callback.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth2.LogoutUseCase
import app.resources.Res
import app.resources.cancel
import app.resources.logout
import app.resources.logout_dialog_description
import app.resources.logout_text
import app.theme.Dimens
import app.theme.dismissButtonColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The use case comes from Koin by default, and a caller or test can pass its own instance instead.
 * Layout and material APIs used here are marked experimental, so the opt-ins are needed.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun LogoutDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    logoutUseCase: LogoutUseCase = koinInject()
) {
    // This scope is cancelled when the dialog leaves composition, so a logout still running at
    // that point stops and onConfirm is never called.
    val scope = rememberCoroutineScope()
    // BasicAlertDialog supplies no buttons or title styling, so the Surface and Column below build
    // the whole card.
    BasicAlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = modifier
    ) {
        Surface(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = AlertDialogDefaults.TonalElevation
        ) {
            Column(modifier = Modifier.padding(Dimens.defaultSpacing)) {
                Text(
                    text = stringResource(Res.string.logout),
                    color = AlertDialogDefaults.titleContentColor,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(Res.string.logout_dialog_description),
                    modifier = Modifier.padding(top = Dimens.defaultSpacing)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // FlowRow moves the second button onto its own centered row when the card is too
                // narrow to hold both side by side, and rowSpacing then separates the rows.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.rowSpacing, Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.defaultSpacing, Alignment.CenterHorizontally)
                ) {
                    // Cancel only dismisses; it does not touch the logout use case.
                    OutlinedButton(
                        shape = MaterialTheme.shapes.small,
                        colors = dismissButtonColors(),
                        border = ButtonDefaults.outlinedButtonBorder(enabled = true),
                        onClick = { onDismiss() }
                    ) {
                        Text(text = stringResource(Res.string.cancel))
                    }
                    // The colors start from the outlined button defaults but use primary as the
                    // filled container, so this button stands out against the outlined Cancel
                    // button.
                    Button(
                        shape = MaterialTheme.shapes.small,
                        colors = ButtonDefaults.outlinedButtonColors().copy(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        onClick = {
                            scope.launch {
                                // Wait for the logout flow to finish before confirming
                                logoutUseCase(Unit).collect { }
                                // onConfirm runs 100 ms after the flow completes, and only if the
                                // scope is still active then.
                                delay(100)
                                onConfirm()
                            }
                        }
                    ) {
                        Text(text = stringResource(Res.string.logout_text))
                    }
                }
            }
        }
    }
}
