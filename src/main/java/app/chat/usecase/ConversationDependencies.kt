/*
 * Groups a session data provider and a conversation repository as two read-only properties.
 */
package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class ConversationDependencies(
    val sessionDataProvider: SessionDataProvider,
    val conversationRepository: ConversationRepository
)
