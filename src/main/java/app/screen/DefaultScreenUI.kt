package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import co.touchlab.kermit.Logger

import defaults.DefaultSnackbarManager

import dialog.InfoDialog
import dialog.MessageDialog
import dialog.RetryDialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import model.ScreenEvent
import model.ScreenState
import model.UIComponent

import snackbar.SnackbarManager

import theme.screenHorizontalPadding

import visibility.ConditionalContent

/**
 * A screen scaffold that shows [content] and the [UIComponent]s emitted by [uiComponents].
 * Snackbar components are handed to [snackbarManager]; all others are queued and shown one at a time as dialogs.
 *
 * @param modifier The modifier for the scaffold.
 * @param uiComponents The flow of components to show on the screen.
 * @param screenState The state that decides which overlay content is visible.
 * @param horizontalPadding The horizontal padding around the screen content.
 * @param snackbarManager Shows the messages of snackbar components.
 * @param onRetry Called from the retry dialog.
 * @param onDismissError Called when the error dialog is dismissed.
 * @param onEvent The handler for screen events.
 * @param topBar The composable for the top bar.
 * @param floatingActionButton The composable for the floating action button.
 * @param content The composable for the screen content.
 */
@Composable
fun DefaultScreenUI(
    modifier: Modifier = Modifier,
    uiComponents: Flow<UIComponent> = MutableSharedFlow(),
    screenState: ScreenState = ScreenState.Idle,
    horizontalPadding: Dp = screenHorizontalPadding,
    snackbarManager: SnackbarManager = remember { DefaultSnackbarManager },
    onRetry: () -> Unit = {},
    onDismissError: () -> Unit = {},
    onEvent: (ScreenEvent) -> Unit = {},
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The deque is replaced, never changed in place, on every update: assigning a new instance
    // with different contents is what lets Compose see the change and recompose.
    val messageQueue = remember { mutableStateOf(ArrayDeque<UIComponent>(mutableListOf())) }
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = {},
        floatingActionButton = floatingActionButton,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = horizontalPadding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center
        ) {
            content()

            // Collection restarts whenever a different flow instance is passed, and stops when
            // this composable leaves composition.
            LaunchedEffect(uiComponents) {
                uiComponents.collect(EffectCollector(snackbarManager, messageQueue))
            }

            // Only the head of the queue is shown. Later components wait until it is dismissed, so
            // dialogs appear one at a time in arrival order.
            if (messageQueue.value.isNotEmpty()) {
                val queuedDialog = messageQueue.value.first()
                when (queuedDialog) {
                    is UIComponent.Dialog -> {
                        MessageDialog(
                            title = queuedDialog.title,
                            description = queuedDialog.description,
                            onDismiss = { dismissAndInvokeAction(messageQueue, queuedDialog) },
                            onConfirm = queuedDialog.onConfirm
                        )
                    }

                    is UIComponent.Info -> {
                        // When details is null the text still ends with the line break, e.g.
                        // message "Saved" gives "Saved\n".
                        InfoDialog(
                            show = true,
                            title = queuedDialog.info.title,
                            content = "${queuedDialog.info.message}\n${queuedDialog.info.details ?: ""}",
                            onDismiss = { dismissAndInvokeCancel(messageQueue, queuedDialog) },
                            modifier = Modifier.align(Alignment.BottomCenter)
                        )
                    }

                    is UIComponent.Error -> {
                        RetryDialog(
                            onDismiss = { dismissCurrentDialog(messageQueue); onDismissError() },
                            onRetry = onRetry
                        )
                    }

                    is UIComponent.Snackbar -> {
                        RetryDialog(
                            onDismiss = { dismissQueuedDialog(messageQueue) },
                            onRetry = onRetry
                        )
                    }

                    else -> {}
                }
            }

            ConditionalContent(screenState is ScreenState.Loading) {}
            ConditionalContent(screenState is ScreenState.Busy) {}
        }
    }
}

/**
 * Adds the given [UIComponent] to the display queue.
 * @param display The mutable state of the display queue.
 * @param dialog The [UIComponent] to be enqueued.
 */
fun enqueueDialog(display: MutableState<ArrayDeque<UIComponent>>, dialog: UIComponent) {
    // This is the only way components are added to the queue from outside this file.
    appendToMessageQueue(display, dialog)
}

/**
 * Appends the given [UIComponent] to the display queue.
 * @param display The mutable state of the display queue.
 * @param dialog The [UIComponent] to be appended.
 */
private fun appendToMessageQueue(display: MutableState<ArrayDeque<UIComponent>>, dialog: UIComponent) {
    Logger.d("appendToMessageQueue: $dialog", tag = "DefaultScreenUI")
    // Copying first leaves the current state value untouched, so the assignment below swaps in a
    // distinct deque.
    val currentList = ArrayDeque(display.value)
    currentList.add(dialog)

    Logger.d("appendToMessageQueue: new queue size: ${currentList.size}", tag = "DefaultScreenUI")
    display.value = currentList
}

/**
 * Removes the head [UIComponent] from the display queue.
 * @param display The mutable state of the display queue.
 */
private fun removeHeadMessage(display: MutableState<ArrayDeque<UIComponent>>) {
    // Dismissing with an empty queue is a no-op, so a repeated dismiss callback cannot fail.
    if (display.value.isEmpty()) {
        Logger.d("removeHeadMessage: Nothing to remove from DialogQueue", tag = "DefaultScreenUI")
        return
    }
    val queue = display.value
    val current = queue.first()
    Logger.d("removeHeadMessage: $current", tag = "DefaultScreenUI")
    // This drops only the head, e.g. [A, B, C] becomes [B, C], and B is shown next.
    val updatedList = ArrayDeque(queue.drop(1))
    Logger.d("removeHeadMessage: new queue size: ${updatedList.size}", tag = "DefaultScreenUI")
    display.value = updatedList
}

// Dialog dismiss actions
private fun dismissAndInvokeAction(
    messageQueue: MutableState<ArrayDeque<UIComponent>>,
    queuedDialog: UIComponent.Dialog
) {
    // The head is removed before the callback runs, so the callback already sees the queue without
    // this dialog.
    dismissCurrentDialog(messageQueue)
    // The callback is optional and is skipped when null.
    queuedDialog.onDismiss?.invoke()
}

private fun dismissAndInvokeCancel(
    messageQueue: MutableState<ArrayDeque<UIComponent>>,
    queuedDialog: UIComponent.Info
) {
    dismissCurrentDialog(messageQueue)
    queuedDialog.onDismiss?.invoke()
}

/**
 * This removes whatever is at the head, not a specific dialog. It relies on the visible dialog
 * always being the head.
 */
private fun dismissCurrentDialog(messageQueue: MutableState<ArrayDeque<UIComponent>>) {
    removeHeadMessage(messageQueue)
}

private fun dismissQueuedDialog(messageQueue: MutableState<ArrayDeque<UIComponent>>) {
    removeHeadMessage(messageQueue)
}
