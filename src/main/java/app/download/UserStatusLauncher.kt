package app.download

/** The collector of the 10 s ticks while the chat is shown (see TimeoutDelayAction). */
class UserStatusLauncher(private val manager: UserStatusManager) : suspend (Any?) -> Unit {

    override suspend fun invoke(tick: Any?) {
        // Each tick collected in inactiveScope sets the active status; failures are only logged.
        runCatching { SetActiveUserStatusAction(manager)() }
            .onFailure { error: Throwable -> SetActiveUserStatusErrorHandler()(error) }
    }
}
