/*
 * Shows one text context menu session at a time: showTextContextMenu publishes a session in
 * Compose state and suspends until that session is closed, either through closeSession or by the
 * menu itself. ContextMenu reads that state during composition and renders the scope content only
 * while a session is open.
 */
package contextmenu

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel

internal class BasicTextContextMenuProvider(
    private val scope: @Composable (TextContextMenuSession, TextContextMenuDataProvider, () -> Unit) -> Unit
) : TextContextMenuProvider {

    private val mutex = MutatorMutex()
    private var sessionState: ContextMenuSession? by mutableStateOf<ContextMenuSession?>(null)

    /**
     * Shows the menu for [owner] and suspends until the session is closed.
     */
    override suspend fun showTextContextMenu(
        owner: TextContextMenuDataProvider
    ) {
        val session = ContextMenuSession(owner)
        // A new request cancels the one still suspended here, since MutatorMutex interrupts the
        // current holder at equal priority.
        mutex.mutate {
            try {
                sessionState = session
                session.receive()
            } finally {
                // Runs on cancellation as well, so a replaced or cancelled menu stops rendering.
                sessionState = null
            }
        }
    }

    @Composable
    internal fun ContextMenu(onAction: () -> Unit) {
        val session = sessionState ?: return

        scope(session, session.owner, onAction)
    }

    /**
     * Closes the currently shown session, if any.
     */
    fun closeSession() {
        sessionState?.close()
    }

    private class ContextMenuSession(
        val owner: TextContextMenuDataProvider
    ) : TextContextMenuSession {

        /**
         * Rendezvous channel that [close] sends to.
         */
        private val channel = Channel<Unit>()

        /**
         * Suspends until [close] sends to the channel.
         */
        suspend fun receive() {
            channel.receive()
        }

        override fun close() {
            // A rendezvous channel accepts trySend only while receive is suspended; otherwise the
            // close is dropped instead of blocking.
            channel.trySend(Unit)
        }
    }
}
