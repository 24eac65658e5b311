package app.chat5

import app.chat.model.GlobalNotification
import app.chat.scope.collectionStart
import app.chat.scope.runningStart
import kotlin.jvm.internal.Ref

/**
 * Fetch config and setup fetching to manage loading and offline state. Stores result in relevant
 * viewmodel fields.
 */
internal suspend fun ChatViewModel.connectionState(notifyRestore: Boolean) {
    // Show loading state while the widget config is fetched
    isOnlineState.value = true

    // Ordinal 0 sets up the chat and 1 reports a connection error; other statuses only update the
    // loading flag.
    val widgetConfig = getWidgetConfigUseCase()
    when (widgetConfig.status.ordinal) {
        0 -> {
            // Init chat
            isOnlineState.value = false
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
                // Set only here and never reset, so afterwards the collector below always reports
                // connected and skips retries.
                offlineWhenInitialized.element = true
                chatProcessor.internetConnected.value = false
            }

            // Track internet connectivity changes
            chatProcessor.uploadScope.collectionStart(
                flow = chatProcessor.internetConnectivityMonitor,
                onCollect = { networkStatus ->
                    val isOnline = offlineWhenInitialized.element || networkStatus?.isOnline ?: true
                    if (isOnline
                        && !offlineWhenInitialized.element
                    ) {
                        // Runs for every online status when the chat started online, and a null
                        // status counts as online.
                        chatProcessor.retryMessages()
                        chatProcessor.fetchMissedMessages()
                    }
                    chatProcessor.internetConnected.value = isOnline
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
                        globalNotification = GlobalNotification.getNotificationForValidationError(
                            sendMessageValidationError = (sendMessageStatus as SEND_MESSAGE_VALIDATION_ERROR).sendMessageValidationError,
                        ),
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

        1 -> handleConnectionError(isWidgetOnline = true)
    }
    // Set whichever status branch was taken.
    isLoadingState.value = !widgetConfig.isLoaded
}
