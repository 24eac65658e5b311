package app.chat.usecase

import data.remote.apollo.ConversationRepository
import javax.inject.Inject
import session.SessionDataProvider

/**
 * Keeps both dependencies private and declares no members of its own.
 */
class ConversationHolder @Inject constructor(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
)
