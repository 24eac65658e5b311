package app.session2

import app.chat2.ChatConfig
import app.usecase.BaseFlowUseCase
import app.user.UserIdHolder

/** The chat configuration: the signed-in username as the chat user; no chat token is issued, so the chat signs in anonymously. */
class SyncUsernameUseCase : BaseFlowUseCase<Unit, ChatConfig>() {
    override suspend fun execute(input: Unit) = ChatConfig(userId = UserIdHolder.userId, token = null)
}
