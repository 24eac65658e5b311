package app.chat5

import app.chat.model.GlobalNotification
import app.chat.scope.collectionStart
import app.chat.scope.runningStart
import app.chat.scope.exceptionHandler
import app.chat.log.SdkLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Fetch config and setup fetching to manage loading and offline state. Stores result in relevant
 * viewmodel fields.
 */
internal suspend fun ChatViewModel.connectionState(notifyRestore: Boolean) {
    // Show loading state while the widget config is fetched
    isConnecting.value = true

    // Ordinal 0 sets up the chat and 1 reports a connection error; other statuses only update the
    // loading flag.
    val widgetConfig = getWidgetConfigUseCase()
    when (widgetConfig.status.ordinal) {
        0 -> {
            // Init chat
            isConnecting.value = false
            if (notifyRestore) {
                globalNotificationNotifier.notify(GlobalNotification.CHAT_CONNECTION_RESTORED)
            }
            // Assumed connected until the check below finds otherwise.
            chatProcessor.internetConnected.value = true
            // Store offline state internally
            val offlineWhenInitialized = Ref.BooleanRef()
            // Notify when there is no internet connection
            val isOnline = chatProcessor.checkInternetConnectionStatusUseCase.isOnline()
            if (!isOnline) {
                chatProcessor.globalNotificationNotifier.notify(
                    GlobalNotification.CHAT_CONNECTION_ERROR,
                )
                // Cleared by the collector below once the network is back.
                offlineWhenInitialized.element = true
                chatProcessor.internetConnected.value = false
            }

            // Track internet connectivity changes
            chatProcessor.uploadScope.collectionStart(
                flow = chatProcessor.internetConnectivityMonitor,
                onCollect = { isOnline ->
                    if (isOnline
                        && !offlineWhenInitialized.element
                    ) {
                        // Skipped only for the first online status after a start while offline.
                        chatProcessor.retryMessages()
                        chatProcessor.fetchMissedMessages()
                    }
                    chatProcessor.internetConnected.value = isOnline
                    if (isOnline) offlineWhenInitialized.element = false
                },
            )

            // Monitor the connection and refresh message statuses
            chatProcessor.uploadScope.runningStart {
                // Runs on uploadScope, so it outlives this call and stops only with that scope.
                connectionMonitor(
                    networkConnectivityMonitor = chatProcessor.networkConnectivityMonitor,
                    fetchMessageStatuses = chatProcessor::fetchMessageStatuses,
                    forceUpdateMessageSentToBackend =
                        chatProcessor::forceUpdateMessageSentToBackend,
                )
            }

            // Load messages requested for a new session
            chatProcessor.uploadScope.collectionStart(
                flow = chatProcessor.startSessionWithMessageChannel,
                onCollect = { messageId ->
                    chatProcessor.loadMessage(messageId)
                },
            )

            // Notify about message validation errors
            chatProcessor.uploadScope.collectionStart(
                flow = chatProcessor.sendMessageErrorsShared,
                collectionContext = exceptionHandler(SdkLogger),
                onCollect = { sendMessageStatus ->
                    chatProcessor.globalNotificationNotifier.notify(
                        globalNotification = GlobalNotification.UNEXPECTED_ERROR,
                    )
                },
            )

            // Resubmit failed requests
            chatProcessor.uploadScope.collectionStart(
                flow = chatProcessor.periodicWorkShared,
                onCollect = {
                    chatProcessor.resubmitFailedRequest()
                },
            )
        }

        1 -> handleConnectionError(isInitializationError = true)
    }
    // Set whichever status branch was taken.
    isLogoVisible.value = !widgetConfig.whitelabel
}

/** Each time the network is back: refreshes the message statuses and reports the newest seen one. */
private suspend fun connectionMonitor(
    networkConnectivityMonitor: Flow<Boolean>,
    fetchMessageStatuses: suspend () -> Unit,
    forceUpdateMessageSentToBackend: () -> Unit,
) = networkConnectivityMonitor.filter { it }.collect {
    fetchMessageStatuses()
    forceUpdateMessageSentToBackend()
}
