package data.remote.apollo

import app.chat.model.UseCaseResult
import app.conversation.graphql.MessagesQuery

class GetMessagesPage(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val timestamp: Long,
    private val userId: String
) {

    suspend operator fun invoke(): UseCaseResult {
        val operation = MessagesQuery(conversationId = conversationId, offset = timestamp)

        val data = repository.obtainClient().awaitQueryData(operation)

        // Null edges and messages the mapper turns into null are dropped. next goes
        // through its string form and stays null when absent.
        return UseCaseResult(
            data.messages.edges
                .filterNotNull()
                .mapNotNull {
                    repository.apolloObjectsMapper.toMessage(it.node.message, userId)
                },
            data.messages.next?.toString()?.toLong()
        )
    }
}
