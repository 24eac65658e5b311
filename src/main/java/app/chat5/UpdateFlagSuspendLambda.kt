/*
 * Writes each received flag into the view model's isConnecting state.
 */
package app.chat5

class UpdateFlagSuspendLambda(val viewModel: ChatViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        viewModel.isConnecting.value = value
    }
}
