/*
 * Shows the detail view of the currently selected notification and connects it to a view model.
 * NotificationDetailScreenRoute collects the view model's state, passes it into
 * NotificationDetailScreen inside AppScaffold, and routes UI events to viewModel::onTriggerEvent.
 * The screen keeps no state of its own: it reads state.selectedNotification and shows either the
 * title, date and message or a fallback text. Navigation comes through a separate stream,
 * viewModel.navigation, and only a back action there closes the screen.
 */
package app.notification.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datetime.formattedDate
import app.notification2.NavigationAction
import app.notification2.NotificationViewModel
import app.notification2.NotificationsEvent
import app.notification2.NotificationsState
import app.theme.Dimens
import app.screen.ActionHandler
import app.ui.common.AppScaffold
import app.ui.common.SmallSpacer
import app.ui.common.TinySpacer
import app.ui.common.TopBar

@Composable
fun NotificationDetailScreen(
    state: NotificationsState,
    events: (NotificationsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Copying the property into a local lets Kotlin treat it as non-null throughout the if branch
    // below.
    val notification = state.selectedNotification
    if (notification != null) {
        // The modifier passed by the caller is applied to this column only. The row, texts and
        // fallback message all start from Modifier.
        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = Dimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width left after the icon button, so a long
                // title wraps instead of pushing the delete button out of the row.
                Text(
                    text = notification.title,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The delete lambda sends DeleteNotification with the id of the notification shown.
                IconButton(onClick = { events(NotificationsEvent.DeleteNotification(notification.id)) }) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete")
                }
            }
            // The date and message that follow sit in the column below the title line.
            TinySpacer()
            // The date uses onSurfaceVariant and bodySmall so it reads as secondary to the bold
            // title.
            Text(
                text = formattedDate(notification.createdAt),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            SmallSpacer()
            Text(
                text = notification.message,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    } else {
        // The fallback text pads every side with screenPadding, while the column above pads only
        // vertically.
        Text(
            text = "No notification selected",
            modifier = Modifier.fillMaxSize().padding(Dimens.screenPadding),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun NotificationDetailScreenRoute(
    viewModel: NotificationViewModel,
    popUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, and the
    // by delegate makes each read of uiState recompose when the state changes.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Only NavigationAction.Destination.Back calls popUp; every other action is ignored.
    ActionHandler(viewModel.navigation) { action: NavigationAction ->
        if (action is NavigationAction.Destination.Back) {
            // This is the same popUp callback given to TopBar, so the bar's back button and a Back
            // action from the view model leave the screen the same way.
            popUp()
        }
    }
    // isLoading is read from the same progressBarState for both the scaffold and the top bar, so
    // the two always show the same loading state.
    AppScaffold(
        modifier,
        isLoading = uiState.progressBarState.isLoading,
        topBar = { TopBar(popUp, isLoading = uiState.progressBarState.isLoading) },
        content = { padding -> NotificationDetailScreen(uiState, viewModel::onTriggerEvent, Modifier.padding(padding)) },
    )
}
