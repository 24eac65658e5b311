package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.UseCaseResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.data.Repository
import app.mvi.contract.LoginState
import app.mvi.contract.StateEvent
import app.mvi.contract.UiEvent
import app.mvi.contract.UiState
import app.mvi.contract.UseCase

abstract class BaseViewModel() : ViewModel(), KoinComponent {

    private var currentState: StateEvent? = null

    /**
     * Lazy, so the abstract getInitialState runs on first state access rather than during the base
     * constructor, before subclass fields exist.
     */
    private val mutableStateLazy = lazy { createState(this) }

    private val stateEvents = MutableSharedFlow<StateEvent>()

    /**
     * A rendezvous channel read through receiveAsFlow hands each use case to one collector only,
     * and send suspends until it is taken.
     */
    private val useCaseChannel = Channel<UseCase>()
    private val useCaseFlow = useCaseChannel.receiveAsFlow()

    /**
     * Events work the same way: senders wait until a collector of getEventFlow takes them.
     */
    private val eventChannel = Channel<UiEvent>()
    private val eventFlow = eventChannel.receiveAsFlow()

    private val repositoryLazy = inject<Repository>()

    private fun createState(viewModel: BaseViewModel) =
        MutableStateFlow(viewModel.getInitialState())

    init {
        observeState()
    }

    private fun observeState() {
        // Collection is tied to viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            stateEvents.collect {
                currentState = it
                render(it)
            }
        }
    }

    abstract fun render(state: StateEvent)

    fun sendEvent(event: () -> UiEvent) {
        // The event is built on the caller's thread, and only the suspending send is launched.
        val ev = event()
        viewModelScope.launch {
            eventChannel.send(ev)
        }
    }

    /**
     * Collects the latest use case results: a started result publishes its event (re-sending [useCase]
     * through its callback when given), a completed one publishes its follow-up event and passes its
     * value on, a failed one reports its error.
     */
    fun executeUseCase(
        useCaseResultFlow: Flow<UseCaseResult>,
        onSuccess: (Any?) -> Unit,
        onError: () -> Unit = {},
        useCase: UseCase? = null,
        onLoading: (LoginState) -> Unit,
        onFinish: (LoginState) -> Unit = onLoading
    ) {
        viewModelScope.launch {
            // A new result cancels any handling still running for the previous one.
            useCaseResultFlow.collectLatest { result ->
                when (result) {
                    is UseCaseResult.Started -> {
                        val event = result.event()
                        val resultEvent = if (useCase != null) {
                            // The callback sends the same use case through the use case flow
                            // again.
                            event.withCallback { sendUseCase { useCase } }
                        } else event
                        sendEvent { resultEvent }
                        onLoading(LoginState.Loading)
                        onError()
                    }

                    is UseCaseResult.Completed<*> -> {
                        result.followUp()?.let { event ->
                            sendEvent { event }
                        }
                        onSuccess(result.value)
                    }

                    is UseCaseResult.Failed -> {

                        if (result.error is LoginState.Loading) {
                            onFinish(result.error)
                        } else {
                            onLoading(result.error)
                        }
                    }
                }
            }
        }
    }

    abstract fun getInitialState(): UiState

    fun getUseCaseFlow(): Flow<UseCase> = useCaseFlow

    protected fun sendUseCase(useCase: () -> UseCase) {
        val eventResult = useCase()
        viewModelScope.launch {
            useCaseChannel.send(eventResult)
        }
    }

    protected fun getRepository() = repositoryLazy.value

    private fun getMutableState() = mutableStateLazy.value

    protected fun reduce(reduceFn: (UiState) -> UiState) {
        val newState = reduceFn(getState().value)
        // The reduced state replaces the current one, and StateFlow emits nothing when it equals
        // the current value.
        getMutableState().updateAndGet { newState }
    }

    fun getState(): StateFlow<UiState> = getMutableState()

    fun getEventFlow(): Flow<UiEvent> = eventFlow
}
