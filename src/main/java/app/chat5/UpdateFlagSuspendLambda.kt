package app.chat5

class UpdateFlagSuspendLambda(val viewModel: ChatViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        val isOnlineState = this.viewModel.isOnlineState
        // StateFlow drops equal values, so repeating the same flag notifies no one.
        isOnlineState.value = value
    }
}
