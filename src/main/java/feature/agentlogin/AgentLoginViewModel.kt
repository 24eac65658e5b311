/*
 * Routes app-wide events to navigation: when it is constructed, the view model starts three
 * coroutines. They listen on the coroutine-context store for logout, upgrade and navigate-home
 * events and pass each one to the navigateFromEvent callback. Each job is handed to
 * addJobCanceller, so the base class can stop the listeners. A logout event first runs
 * logoutUseCase and navigates only after that flow reports a result. UI events reach onEvent
 * through render, where they are logged.
 */
package feature.agentlogin

import app.auth2.LogoutUseCase
import app.auth2.SessionSyncUseCase
import app.events.LogoutEvent
import app.events.NavigateHomeEvent
import app.events.UpgradeAppEvent
import app.login.LoginUseCase
import app.login.UsernameStore
import app.mvi.BaseViewModel
import app.mvi.JobCanceller
import app.state.UiState
import app.state2.requireStore
import app.version.CheckAppVersionUseCase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AgentLoginViewModel(
    val navigateFromEvent: (Any) -> Unit,
    private val loadAuthSessionUseCase: SessionSyncUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val readUsernameUseCase: UsernameStore,
    private val loginUseCase: LoginUseCase,
    private val appCheckAppVersionUseCase: CheckAppVersionUseCase
) : BaseViewModel<AgentAuthState, AgentLoginEvent, Unit>() {

    init {

        // SupervisorJob keeps one failing collector from cancelling the other two. Each launch
        // sees Dispatchers.Main plus the contextProvider() elements as its
        // currentCoroutineContext, which is where requireStore looks for the store.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + contextProvider().context)

        scope.launch {
            currentCoroutineContext().requireStore().stateIn(LogoutEvent::class).collect {
                Logger.d("AgentLoginVM") { "Logout event collected" }
                // The inner collect suspends the outer one, so a second LogoutEvent is not handled
                // until this logout flow completes.
                logoutUseCase.invoke(Unit).collect { actionResult ->
                    when (actionResult) {
                        is UiState.Failure, is UiState.Success -> {
                            // Failure and Success both navigate after 2250 ms, once the logout
                            // has ended; Loading never navigates.
                            delay(2250)
                            // Sends the LogoutEvent object itself rather than the collected value,
                            // so every logout navigates the same way.
                            navigateFromEvent(LogoutEvent)
                        }

                        is UiState.Loading -> {}
                    }
                }

            }
        }.also { addJobCanceller(JobCanceller(it)) }

        scope.launch {
            currentCoroutineContext().requireStore().stateIn(UpgradeAppEvent::class).collect {
                Logger.d("AgentLoginVM") { "Upgrade app event collected" }

                // Forwards the collected value unchanged; the callback chooses the destination
                // from its type.
                navigateFromEvent(it)
            }
        }.also { addJobCanceller(JobCanceller(it)) }

        scope.launch {
            currentCoroutineContext().requireStore().stateIn(NavigateHomeEvent::class).collect {
                Logger.d("AgentLoginVM") { "Navigate home event collected" }

                navigateFromEvent(it)
            }
        }.also { addJobCanceller(JobCanceller(it)) }

    }

    override fun getInitialState(): AgentAuthState {
        return AgentAuthState()
    }

    /**
     * Every rendered event goes to onEvent, so logging happens in one place.
     */
    override fun render(event: AgentLoginEvent) {
        onEvent(event)
    }

    fun onEvent(event: AgentLoginEvent) {

        Logger.v("Event triggered: $event", tag = "AgentLoginVM")
        when (event) {
        }
    }


}
