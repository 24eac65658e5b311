/*
 * Shows a notification bell icon with an error-colored badge holding the unread count, which comes
 * from a NotificationFlowViewModel that Koin supplies by default. The count is collected as
 * Compose state, so each new value recomposes the badge, and a count of zero or less draws no
 * badge.
 */
package ui.notification

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import org.koin.compose.viewmodel.koinViewModel
import app.notification2.NotificationFlowViewModel

/**
 * Passing a viewModel skips the Koin lookup.
 */
@Composable
fun NotificationIconWithBadge(
    modifier: Modifier = Modifier,
    viewModel: NotificationFlowViewModel = koinViewModel()
) {
    // collectAsState without an initial value needs unreadCount to be a StateFlow; each new
    // count recomposes the badge.
    val unreadCount by viewModel.unreadCount.collectAsState()

        BadgedBox(
        badge = {
            if (unreadCount > 0) {
                // A count of 3 shows "3" here, while 0 leaves the badge slot empty and only the
                // icon shows.
                Badge(
                    containerColor = MaterialTheme.colorScheme.error
                ) {
                    Text(text = unreadCount.toString())
                }
            }
        },
        modifier = modifier,
        content = {
            Icon(
                imageVector = Icons.Filled.Notifications,
                contentDescription = "Notifications"
            )
        }
    )
}
