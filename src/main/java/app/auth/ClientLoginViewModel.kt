/*
 * Drives the client sign-in flow as an MVI view model. UI events enter render, which either
 * reduces ClientAuthState (step, phone, PIN, error, progress) or emits a navigation target for the
 * screen to collect. The Initialize event checks the app version, skips sign-in when the stored
 * session has a refresh token, and pre-fills the phone field with the stored username. Login runs
 * only on the PIN step with a full-length PIN and maps its result to a LoggedIn or DeepLink
 * target. Separately, init listens on the context's store for logout, upgrade and home events and
 * hands them to navigateFromEvent.
 */
package app.auth

import app.auth.client.PIN_LENGTH
import app.auth2.LogoutUseCase
import app.auth2.SessionSyncUseCase
import app.events.LogoutEvent
import app.events.NavigateHomeEvent
import app.events.UpgradeAppEvent
import app.graphql.adapter.Credentials
import app.login.LoginResult
import app.login.LoginUseCase
import app.login.UsernameStore
import app.mvi.BaseViewModel
import app.mvi.JobCanceller
import app.model.FailureReason
import app.state.LoginState
import androidx.lifecycle.viewModelScope
import app.state2.requireStore
import app.version.CheckAppVersionUseCase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The client's sign-in (welcome, phone, PIN). */
class ClientLoginViewModel(
    val navigateFromEvent: (Any) -> Unit,
    private val loadAuthSessionUseCase: SessionSyncUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val readUsernameUseCase: UsernameStore,
    private val loginUseCase: LoginUseCase,
    private val appCheckAppVersionUseCase: CheckAppVersionUseCase
) : BaseViewModel<ClientAuthState, ClientAuthEvent, NavigationEvent.NavigationTarget>() {

    val navigationEvents: Flow<NavigationEvent.NavigationTarget> get() = navigation
    val uiState: StateFlow<ClientAuthState> get() = state
    /**
     * Emits on every state change, true only while the login progress is LoginState.Loading.
     */
    val progressBarState: Flow<Boolean> get() = state.map { it.progressBarState is LoginState.Loading }

    /**
     * These collectors run on their own scope rather than viewModelScope, so viewModelScope's
     * cancellation does not reach them. Each job is therefore wrapped in a JobCanceller and
     * registered, and the SupervisorJob keeps one failing collector from cancelling the others.
     */
    init {
        // Forwards the app-wide logout, upgrade and home events as AgentLoginViewModel does.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + contextProvider().context)
        scope.launch {
            currentCoroutineContext().requireStore().stateIn(LogoutEvent::class).collect {
                // The logout flow is collected to completion before navigating, so the navigation
                // only happens once logout has finished.
                logoutUseCase.invoke(Unit).collect()
                navigateFromEvent(LogoutEvent)
            }
        }.also { addJobCanceller(JobCanceller(it)) }
        scope.launch {
            currentCoroutineContext().requireStore().stateIn(UpgradeAppEvent::class).collect { navigateFromEvent(it) }
        }.also { addJobCanceller(JobCanceller(it)) }
        scope.launch {
            currentCoroutineContext().requireStore().stateIn(NavigateHomeEvent::class).collect { navigateFromEvent(it) }
        }.also { addJobCanceller(JobCanceller(it)) }
    }

    override fun getInitialState() = ClientAuthState()

    override fun render(event: ClientAuthEvent) {
        Logger.v("Event triggered: $event", tag = "ClientLoginVM")
        val current = state.value
        when (event) {
            ClientAuthEvent.Initialize -> initialize()
            ClientAuthEvent.ClickSignIn -> reduce { it.copy(currentStep = ClientAuthStep.MobileInput) }
            ClientAuthEvent.ClickContactBusiness -> navigate(NavigationEvent.NavigationTarget.NavigateToContactUs)
            is ClientAuthEvent.PhoneChanged -> reduce { it.copy(phoneNumber = event.phone, error = null) }
            is ClientAuthEvent.PinChanged -> reduce { it.copy(pin = event.pin, error = null) }
            // Only exactly nine characters advance the step, matching the screen's Next
            // enablement; with eight characters the event is ignored and the state is unchanged.
            // The PIN is cleared so that each visit to the PIN step starts empty.
            ClientAuthEvent.Continue -> if (current.phoneNumber.length == 9) {
                reduce { it.copy(currentStep = ClientAuthStep.PinInput, pin = "", error = null) }
            }
            // Passes the snapshot read before the when; login itself checks the step and the PIN
            // length.
            ClientAuthEvent.ContinueClicked -> login(current)
            // From the PIN step, back returns to the phone step and clears the PIN; from any other
            // step it returns to Welcome. The phone number is kept in both cases.
            ClientAuthEvent.Dismiss, ClientAuthEvent.NavigateBack -> reduce {
                when (it.currentStep) {
                    ClientAuthStep.PinInput -> it.copy(currentStep = ClientAuthStep.MobileInput, pin = "", error = null)
                    else -> it.copy(currentStep = ClientAuthStep.Welcome, error = null)
                }
            }
        }
    }

    /** Checks the app version; an existing session goes straight in, otherwise the last username fills the phone field. */
    private fun initialize() {
        // The version check runs on its own coroutine, independently of the session load below.
        viewModelScope.launch { appCheckAppVersionUseCase.checkAppVersion() }
        // Without a refresh token nothing happens and the flow stays on the current step. The
        // empty onLoading keeps the progress bar hidden during startup.
        executeUseCase(loadAuthSessionUseCase.invokeFlow(Unit), onSuccess = { tokens ->
            if (tokens.hasRefreshToken()) navigate(NavigationEvent.NavigationTarget.LoggedIn)
        }, onLoading = {})
        // A value that is not a String is ignored. The username fills the field only while it is
        // empty, so a number already typed is not overwritten.
        executeUseCase(readUsernameUseCase.observe(), onSuccess = { username ->
            (username as? String)?.let { name -> reduce { if (it.phoneNumber.isEmpty()) it.copy(phoneNumber = name) else it } }
        }, onLoading = {})
    }

    private fun login(current: ClientAuthState) {
        // For example, the PIN "123" with PIN_LENGTH 4 returns here without calling the use case.
        if (current.currentStep != ClientAuthStep.PinInput || current.pin.length != PIN_LENGTH) return
        executeUseCase(
            loginUseCase.invokeFlow(Credentials(current.phoneNumber, current.pin)),
            onSuccess = { result ->
                navigate(
                    (result as? LoginResult.PendingDeepLink)?.url?.let { NavigationEvent.NavigationTarget.DeepLink(it) }
                        ?: NavigationEvent.NavigationTarget.LoggedIn,
                )
            },
            // The use case ends a failure without its idle state: the input is given back here.
            onError = { reason -> reduce { it.copy(pin = "", error = reason.message(), progressBarState = loginUseCase.idleState) } },
            onLoading = { progress -> reduce { it.copy(progressBarState = progress) } },
        )
    }

    private fun navigate(target: NavigationEvent.NavigationTarget) = handleNavigation { target }

    /**
     * API errors show their error's message; any other failure reason falls back to its toString.
     */
    private fun FailureReason.message() = when (this) {
        is FailureReason.ApiError -> error.message
        else -> toString()
    }
}
