/*
 * Shows the user's notifications and routes their actions back to a view model. The route
 * composable collects the view model's state with lifecycle awareness and watches its navigation
 * stream, handing any detail destination's id to the caller. It passes that state, the view
 * model's event handler and its error flow to a stateless screen. The screen wraps everything in
 * DefaultScreenUI, which shows loading while the progress bar is active and offers a top-bar menu
 * of bulk actions. The body shows either an empty-state placeholder or a list whose item clicks
 * send the notification id back as an event.
 */
package notifications.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datetime.formatDateTime
import app.model.Notification
import app.notification2.NavigationAction
import app.notification2.NotificationViewModel
import app.notification2.NotificationsEvent
import app.notification2.NotificationsState
import app.resources.Res
import app.resources.delete_all
import app.resources.empty_notifications
import app.resources.mark_all_as_read
import app.resources.notifications_title
import app.screen.DefaultScreenUI
import app.screen.SpacerMedium
import app.screen.SpacerSmall
import app.screen.ActionHandler
import app.screen.textBackTopBar
import app.screen.topBarMenu
import app.theme.Dimens
import kotlinx.coroutines.flow.Flow
import model.ScreenState
import model.UIComponent
import org.jetbrains.compose.resources.stringResource

/**
 * Connects the view model to the stateless screen; navigation to a detail screen arrives only
 * through the view model's navigation stream, never directly from a click.
 */
@Composable
fun NotificationsScreenRoute(
    viewModel: NotificationViewModel,
    navigateToDetail: (id: Long) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and the delegated `state` triggers
    // recomposition whenever a new NotificationsState is emitted.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Only ToDetail destinations are acted on; every other navigation action falls into the empty
    // else branch and is dropped.
    ActionHandler(viewModel.navigation){
        when (val action = it){
            is NavigationAction.Destination.ToDetail -> {
                navigateToDetail(action.id)
            }
            else -> {}
        }
    }

    // The event handler is passed as a method reference and the error flow is passed uncollected,
    // so the screen holds no view-model reference.
    NotificationsScreen(
        state = state,
        onTriggerEvent = viewModel::onTriggerEvent,
        errors = viewModel.errors,
        modifier = modifier
    )
}

/**
 * Read notifications render the whole item at 0.6 alpha with a normal-weight title, while unread
 * ones render at full opacity with a bold title, so read state shows in two ways at once.
 */
@Composable
fun NotificationItem(
    notification: Notification,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .alpha(if (notification.read) 0.6f else 1f)
    ) {
        SpacerMedium()

        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all width left after the date, so a long title is cut to
            // one ellipsized line rather than squeezing the timestamp.
            Text(
                text = notification.title,
                modifier = Modifier.weight(1f),
                fontWeight = if (notification.read) FontWeight.Normal else FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )

            SpacerSmall()

            Text(
                text = notification.createdAt.formatDateTime(),
                style = MaterialTheme.typography.bodySmall
            )
        }

        SpacerSmall()

        // The message body is capped at two lines with an ellipsis, keeping each item's height
        // bounded.
        Text(
            text = notification.message,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Stateless screen: everything it shows comes from `state`, and every user action leaves through
 * `onTriggerEvent`.
 */
@Composable
private fun NotificationsScreen(
    state: NotificationsState,
    onTriggerEvent: (NotificationsEvent) -> Unit,
    errors: Flow<UIComponent>,
    modifier: Modifier = Modifier
) {
    // Only two screen states are produced here: Loading when the progress bar is active, otherwise
    // Idle.
    DefaultScreenUI(
        modifier = modifier,
        uiComponents = errors,
        screenState = if (state.progressBarState.isActive()) ScreenState.Loading else ScreenState.Idle,
        onDismissError = {onTriggerEvent(NotificationsEvent.DismissError)},
        topBar = {
            textBackTopBar(
                title = stringResource(Res.string.notifications_title),
                actions = {
                    if (state.notifications.isNotEmpty()) {
                        // The menu exists only when the list is non-empty; each option sends its
                        // event and then calls onDismiss so the menu closes.
                        topBarMenu(content = { onDismiss ->
                            // Action menu options
                            val hasUnread = state.notifications.any { !it.read }

                            if (hasUnread) {
                                DropdownMenuItem(
                                    text = { Text(text = stringResource(Res.string.mark_all_as_read)) },
                                    onClick = {
                                        onTriggerEvent(NotificationsEvent.MarkAllAsRead)
                                        onDismiss()
                                    },
                                    leadingIcon = { Icon(imageVector = Icons.Filled.Done, contentDescription = null) }
                                )
                            }

                            DropdownMenuItem(
                                text = { Text(text = stringResource(Res.string.delete_all)) },
                                onClick = {
                                    onTriggerEvent(NotificationsEvent.DeleteAllNotifications)
                                    onDismiss()
                                },
                                leadingIcon = { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) }
                            )
                        })
                    }
                }
            )
        },
        content = {
            NotificationsScreenMainContent(
                state = state,
                onTriggerEvent = onTriggerEvent
            )
        }
    )
}

@Composable
private fun NotificationsScreenMainContent(
    state: NotificationsState,
    onTriggerEvent: (NotificationsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // An empty list shows a centred placeholder instead of the list, and the top-bar menu
            // is hidden at the same time.
            if (state.notifications.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 64 dp icon is tinted with onSurface at 0.6 alpha, matching the dimming
                    // used for read items.
                    Icon(
                        imageVector = Icons.Filled.Notifications,
                        contentDescription = "Empty notifications",
                        modifier = Modifier
                            .padding(bottom = Dimens.defaultPadding)
                            .size(64.dp),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                    Text(
                        text = stringResource(Res.string.empty_notifications),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = Dimens.defaultPadding)
                ) {
                    // Items are supplied without a key, so they are tracked by position; each
                    // click lambda captures its own notification's id.
                    items(state.notifications) { notification ->
                        NotificationItem(
                            notification = notification,
                            onClick = { onTriggerEvent(NotificationsEvent.OnNotificationClick(notification.id)) }
                        )
                        // A spacer and divider follow every item, including the last one.
                        SpacerMedium()
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
