/*
 * Records user activity, then sends the AppSettings event through the view model's events channel.
 */
package app.chat5

internal class OpenAppSettingsLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModelLazy.value) {
            // Update last active time
            updateLastActiveTime()
            events.trySend(AppSettings)
        }
    }
}
