package app.chat.holder

import app.chat.dispatchers.DispatchersProvider
import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.MessagesWithPaginationInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Store for managing messages with thread-safe operations
 * @param dispatchersProvider Dispatcher provider for coroutine execution
 * @property messagesState Current state of messages with pagination info
 * @property messages Read-only message flow
 * @property mutex Synchronization mechanism
 */
internal class MessageStore(
    val dispatchersProvider: DispatchersProvider
) {
    /**
     * Starts empty with hasMore false, so getMessages returns an empty list until the first emit.
     */
    private val messagesState = MutableStateFlow(
        MessagesWithPaginationInfo(
            messages = emptyList(),
            hasMore = false
        )
    )
    val messages: StateFlow<MessagesWithPaginationInfo> = messagesState
    private val mutex = Mutex()

    /**
     * Executes an action with mutex lock and dispatcher context and returns its result
     */
    suspend fun <T> withLock(action: suspend () -> T): T {
        // The lock is taken before switching dispatcher, so actions run one at a time. Mutex is
        // not reentrant: calling withLock again from inside an action suspends forever.
        return mutex.withLock { // Acquire mutex
            withContext(dispatchersProvider.dispatcher) { // Execute on configured dispatcher
                action() // Run the action
            }
        }
    }

    /**
     * Emits new messages to the store
     * @param hasMore Optional flag indicating if more messages exist
     * @param newMessages List of new messages to emit
     */
    fun emitNewMessages(
        hasMore: Boolean?,
        newMessages: List<Message>
    ) {
        // Takes no lock itself; the read of hasMore and the write are only atomic when the caller
        // holds withLock.
        runCatching {
            val value = messagesState.value // Get current state
            // Use provided hasMore or keep existing value
            val newHasMore = hasMore ?: value.hasMore
            // Update state with new messages
            messagesState.value =
                MessagesWithPaginationInfo(messages = newMessages, hasMore = newHasMore)
        }.onFailure {
            SdkLogger.debug("emitNewMessages failed")
        }
    }

    /**
     * getMessages reads the latest snapshot without locking; read-modify-emit callers need
     * withLock so concurrent updates are not lost.
     */
    companion object {

        /**
         * Extension function to easily access current messages list
         */
        fun MessageStore.getMessages(): List<Message> = messages.value.messages
    }
}
