package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import org.koin.core.component.get
import app.core.UiEvent
import app.data.Repository
import app.event.EventBus
import app.model.FailureReason
import app.state.LoginState
import app.state.UiState
import model.UIComponent

/** The base of the screens' view models: state [S], the events [E] it renders, the navigation actions [A] it sends. */
abstract class BaseViewModel<S, E, A> : ViewModel(), KoinComponent {

    private var lastEvent: E? = null

    /**
     * Lazy, so the abstract getInitialState runs on first state access rather than during the base
     * constructor, before subclass fields exist.
     */
    private val mutableStateLazy = lazy { createState(this) }

    private val stateEvents = MutableSharedFlow<E>()

    /**
     * A rendezvous channel read through receiveAsFlow hands each navigation action to one collector only,
     * and send suspends until it is taken.
     */
    private val navigationChannel = Channel<A>()
    private val navigationFlow = navigationChannel.receiveAsFlow()

    /**
     * Events work the same way: senders wait until a collector of actions takes them.
     */
    private val eventChannel = Channel<UiEvent>()
    private val eventFlow = eventChannel.receiveAsFlow()

    private val errorChannel = Channel<UIComponent>(Channel.BUFFERED)

    private val jobCancellers = mutableListOf<JobCanceller>()

    private val repositoryLazy = inject<Repository>()

    private fun createState(viewModel: BaseViewModel<S, E, A>) =
        MutableStateFlow(viewModel.getInitialState())

    init {
        observeState()
    }

    private fun observeState() {
        // Collection is tied to viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            stateEvents.collect {
                lastEvent = it
                render(it)
            }
        }
    }

    abstract fun render(event: E)

    fun onTriggerEvent(event: E) {
        viewModelScope.launch { stateEvents.emit(event) }
    }

    fun processEvent(event: E) = onTriggerEvent(event)

    fun sendEvent(event: () -> UiEvent) {
        // The event is built on the caller's thread, and only the suspending send is launched.
        val ev = event()
        viewModelScope.launch {
            eventChannel.send(ev)
        }
    }

    /**
     * Collects the latest use case results: a loading step passes its progress state on, a success
     * passes its value on, a failure is sent to [errors] and passed on.
     */
    fun <R> executeUseCase(
        useCase: Flow<UiState<R>>,
        onSuccess: (R) -> Unit,
        onError: (FailureReason) -> Unit = {},
        onLoading: (LoginState) -> Unit = {},
    ) {
        viewModelScope.launch {
            // A new result cancels any handling still running for the previous one.
            useCase.collectLatest { result ->
                when (result) {
                    is UiState.Loading -> onLoading(result.state)

                    is UiState.Success -> onSuccess(result.value)

                    is UiState.Failure -> {
                        onError(result.reason)
                        errorChannel.trySend(UIComponent.Error(result.reason))
                    }
                }
            }
        }
    }

    abstract fun getInitialState(): S

    val navigation: Flow<A> get() = navigationFlow

    val errors: Flow<UIComponent> get() = errorChannel.receiveAsFlow()

    protected fun handleNavigation(action: () -> A) = sendNavigation(action)

    protected fun sendNavigation(action: () -> A) {
        val navigationAction = action()
        viewModelScope.launch {
            navigationChannel.send(navigationAction)
        }
    }

    protected fun getRepository() = repositoryLazy.value

    private fun getMutableState() = mutableStateLazy.value

    protected fun setState(reduceFn: S.() -> S) = reduce(reduceFn)

    protected fun reduce(reduceFn: (S) -> S) {
        val newState = reduceFn(state.value)
        // The reduced state replaces the current one, and StateFlow emits nothing when it equals
        // the current value.
        getMutableState().updateAndGet { newState }
    }

    val state: StateFlow<S> get() = getMutableState()

    val actions: Flow<UiEvent> get() = eventFlow

    /** The app's EventBus, whose context carries the shared event store. */
    fun contextProvider(): EventBus = get()

    /** The job is cancelled when this view model is cleared. */
    fun addJobCanceller(canceller: JobCanceller) {
        jobCancellers += canceller
    }

    override fun onCleared() {
        jobCancellers.forEach { it.close() }
    }
}
