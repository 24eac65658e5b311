/*
 * Draws a custom snackbar with an info icon, a title line and a message below it, plus an OK
 * action. The composable holds no state, no timer and no SnackbarHostState, so it stays on screen
 * until the caller sets visible to false. The OK button only reports the tap through onDismiss.
 * The caller's modifier controls placement, and the padding and insets are added after it.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import app.ui.theme.AppSpacing

@Composable
fun ShowSnackbar(
    visible: Boolean,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When visible is false nothing is emitted, so hiding removes the snackbar at once with no
    // exit animation.
    if (visible) {
        // The outer padding comes before the navigation-bar insets, so the inset space sits inside
        // the margin. zIndex 1 draws it above siblings left at the default 0.
        Snackbar(
            modifier = modifier
                .padding(AppSpacing.base)
                .zIndex(1f)
                .navigationBarsPadding(),
            dismissAction = {
                IconButton(onClick = { onDismiss() }) {
                    // The label is a fixed English string rather than a string resource, shown
                    // inside an IconButton.
                    Text("OK")
                }
            },
            containerColor = MaterialTheme.colorScheme.surface,
            content = {
                Column(
                    modifier = Modifier.padding(AppSpacing.small).wrapContentHeight()
                ) {
                    // The icon and title share one line, and each is centred vertically within it.
                    Row {
                        Box(
                            modifier = Modifier
                                .padding(AppSpacing.small)
                                .align(Alignment.CenterVertically)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = "Snackbar Icon",
                                modifier = Modifier.padding(AppSpacing.small)
                            )
                        }
                        Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                            Text(
                                text = title,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                    // weight with fill false lets the message take at most the column's remaining
                    // height without being stretched to fill it.
                    Box(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(horizontal = AppSpacing.small)
                            .align(Alignment.Start)
                    ) {
                        Text(
                            text = message,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            })
    }
}
