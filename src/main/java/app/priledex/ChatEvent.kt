/*
 * The two intents the chat view model handles: load and back.
 */
package app.priledex

import app.core.UiEvent

sealed class ChatEvent : UiEvent {
    data object Load : ChatEvent()

    data object Back : ChatEvent()
}
