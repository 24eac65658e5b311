/*
 * Base fragment that inflates a view binding, reports keyboard visibility to subclasses and, once
 * per view model, starts the chat view model's flow collections. onCreateView inflates the
 * binding, then onViewCreated runs setupViews, setupObservers and the one-time start, in that
 * order. onDestroyView removes the keyboard listener and drops the binding, while onPause and
 * onResume reset and restart the typing and user-status scopes.
 */
package app.ui3

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import app.chat5.ChatBindingInflater
import app.chat5.ChatFlowGetter
import app.chat5.ChatFlowProvider
import app.chat5.ChatViewModel
import app.chat5.NotificationCollector
import app.chat5.MessageListCollector
import app.chat5.NotificationStateProvider
import app.chat5.UrlClicksSource
import app.chat5.OnTypingTextEmitted
import app.chat5.UrlClickCollector
import app.chat5.TextDebounceSource
import app.chat5.UpdateFlagSuspendLambda
import app.download.SetInactiveUserStatusAction
import app.download.SetInactiveUserStatusErrorHandler
import app.download.ThrottleDelayAction
import app.download.TimeoutDelayAction
import download.TypingOnItem
import app.download.UserStatusLauncher
import app.chat.scope.collectInScope
import app.chat.scope.launchAction
import app.chat5.checkNetworkState
import app.chat5.connectionState
import app.ui.DimensionUtils

abstract class BindingFragment<VM : androidx.lifecycle.ViewModel, Binding : ViewBinding> : Fragment() {

    /** Nullable and valid only between [onCreateView] and [onDestroyView]. */
    @JvmField
    var _binding: Binding? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    val binding: Binding get() = _binding!!

    /** The keyboard listener of the current view, removed again in [onDestroyView]. */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    internal abstract val viewModel: ChatViewModel

    /**
     * Called on every onCreateView, and its result is invoked with attachToParent false, because
     * the fragment manager adds the returned root itself.
     */
    abstract fun createBindingInflater(): ChatBindingInflater

    /** Hook: called from [onViewCreated] to set up UI */
    open fun setupViews() {
        // Add keyboard visibility listener
        addKeyboardListener()
    }

    /** Hook: called from [onViewCreated] after [setupViews] */
    open fun setupObservers() {
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both hooks run before the one-time start below; overrides of setupViews must call super,
        // or no keyboard listener is added.
        setupViews()
        setupObservers()

        viewModel.let { viewModel ->
            if (!viewModel.initialized) {
                // The flag is set before the collections start, so a view recreated for the same
                // view model does not start them twice; they run in viewModelScope, not the view's
                // lifetime.
                viewModel.initialized = true
                viewModel.collectFlowWithProgress(
                    flowProvider = ChatFlowProvider(viewModel),
                    onEach = MessageListCollector(viewModel)
                )
                viewModel.collectFlowWithProgress(
                    flowProvider = NotificationStateProvider(viewModel),
                    onEach = NotificationCollector(viewModel)
                )
                viewModel.collectFlowWithProgress(
                    flowProvider = UrlClicksSource(viewModel),
                    onEach = UrlClickCollector(viewModel)
                )
                viewModel.collectFlowWithProgress(
                    flowProvider = TextDebounceSource(viewModel),
                    onEach = OnTypingTextEmitted(viewModel)
                )
                // The upload flag is seeded synchronously from the stored file settings before the
                // next collection starts.
                val fileSettings = viewModel.getFileUploadConfigurationUseCase.fileUploadConfigurationRepository.fileSettings
                viewModel.isFileUploadAllowed.value = fileSettings.allowFileUpload
                viewModel.collectFlowWithProgress(
                    ChatFlowGetter(viewModel), UpdateFlagSuspendLambda(viewModel)
                )
                // An error from the connection-state call leads to a network state check.
                viewModel.launchWithProgress(onError = { viewModel.checkNetworkState() }) {
                    viewModel.connectionState(false)
                }
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast is unchecked, so a binding of the wrong type is not caught here but where a
        // concrete binding type is first used; a null result fails at root.
        @Suppress("UNCHECKED_CAST")
        _binding = createBindingInflater().invoke(inflater, container, false) as Binding?
        return _binding!!.root
    }

    override fun onDestroyView() {
        // The view has left its window by now, so the listener is removed from the window's own
        // observer, where it was added.
        keyboardListener?.let { activity?.window?.peekDecorView()?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Adds a listener to detect keyboard visibility changes.
     */
    fun addKeyboardListener() {
        // Starts as null so that the first layout always reports, since neither true nor false
        // equals null.
        var keyboardVisibilityState: Boolean? = null
        // Null if no view exists yet; then no listener is added.
        val rootView = view
        rootView?.let { view ->
            view.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                // For example, if dpToPx(200) is 525, a root of 2400 and a view of 1500 give 900 >
                // 525, so the keyboard is visible, while a view of 2300 gives 100, so it is
                // hidden.
                val heightDiff = view.rootView.height - view.height
                val keyboardThreshold = DimensionUtils.dpToPx(200)
                val isKeyboardVisible = heightDiff > keyboardThreshold
                // Only changes are passed on, so repeated layouts in the same state do not call
                // onKeyboardVisibilityChange again.
                if (isKeyboardVisible != keyboardVisibilityState) {
                    keyboardVisibilityState = isKeyboardVisible
                    onKeyboardVisibilityChange(isKeyboardVisible)
                }
            }.also { keyboardListener = it })
        }
    }

    /**
     * Override this method in subclasses to handle keyboard visibility changes.
     */
    open fun onKeyboardVisibilityChange(isVisible: Boolean) {
        // Default implementation does nothing
    }

    /**
     * Final, so that subclasses cannot skip it: the typing and inactive scopes are reset and the
     * inactive status is sent from the active scope, with errors going to its handler.
     */
    final override fun onPause() {
        super.onPause()
        viewModel.sessionManager.typingScope.reset()
        with(viewModel.stopActiveUserStatusIntervalUseCase.userStatusIntervalManager) {
            inactiveScope.reset()
            activeScope.launchAction(
                onError = { SetInactiveUserStatusErrorHandler()(it) },
                action = { SetInactiveUserStatusAction(this@with)() }
            )
        }
    }

    final override fun onResume() {
        super.onResume()
        with(viewModel.sessionManager) {
            // Typing collection starts only while a chat is open, throttled and tagged with that
            // chat's id; the scope is reset first, matching onPause.
            currentChatId?.let { chatId ->
                typingScope.reset()
                collectInScope(typingScope, { ThrottleDelayAction()() }, onEach = TypingOnItem(this, chatId))
            }
        }
        with(viewModel.startActiveUserStatusIntervalUseCase.userStatusIntervalManager) {
            // Each resume resets the inactive scope and collects the timeout flow into it again,
            // with UserStatusLauncher receiving its items.
            inactiveScope.reset()
            collectInScope(inactiveScope, { TimeoutDelayAction()() }, onEach = UserStatusLauncher(this))
        }
    }
}
