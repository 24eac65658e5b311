package app.priledex

import contract.ViewEvent

/**
 * Because the class is sealed, the when in onChatEvent covers every case without an else.
 */
sealed class ChatEvent : ViewEvent {
    data object Load : ChatEvent()

    data object Back : ChatEvent()
}
