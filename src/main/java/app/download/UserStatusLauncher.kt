package app.download

import app.chat.scope.collectInScope

class UserStatusLauncher(private val manager: UserStatusManager) {

    fun launch() {
        // Each item collected in inactiveScope sets the active status; failures are only logged.
        manager.inactiveScope.collectInScope(
            onError = { error: Throwable -> SetActiveUserStatusErrorHandler()(error) },
            onEach = { SetActiveUserStatusAction(manager)() }
        )
    }
}
