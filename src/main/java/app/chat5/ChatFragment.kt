/*
 * Runs the chat screen. setupObservers collects the ChatViewModel's state flows and event channels
 * into views only while the view is started. setupViews builds the message list (adapter, layout
 * manager, scroll listeners and an adapter data observer), hooks up the input callbacks, and adds
 * a layout listener that keeps the list aligned as the input changes height. Permission and
 * activity results come back here and are handed to the view model. onDestroyView removes the
 * listener and observer that setupViews registered before it clears the adapter and layout
 * manager, so that order must hold.
 */
package app.chat5

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.log.SdkLogger
import app.chat.messages.MessageAdapter
import app.chat.model.GlobalNotification
import app.chat.uri.chatResolvedUri
import app.ui.LastItemInsertedObserver
import app.ui.FirstVisibleItemListener
import app.ui.LastVisibleItemListener
import app.ui.OffsetSmoothScroller
import app.ui.ScrollEndListener
import app.ui.canScrollDown
import app.ui3.BindingFragment
import app.ui3.launchWithProgress
import binding.ChatBinding
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Suppress("LocalVariableName")
internal class ChatFragment : BindingFragment<ChatViewModel, ChatBinding>() {
    /**
     * The factory comes from ChatViewModelFactory, which returns ChatViewModel.Factory.
     */
    val viewModelLazy = viewModels<ChatViewModel>(factoryProducer = ChatViewModelFactory)
    override val viewModel: ChatViewModel get() = viewModelLazy.value
    override fun createBindingInflater() = ChatBindingInflater
    private val themeLazy = lazy { ColorsProviderGetter() }
    val chatStrings = lazy { ChatStringsGetter() }
    val dialogFactory = lazy { DialogFactoryProvider() }
    /**
     * The cast fails once onDestroyView has set the adapter to null, so read this only between
     * setupViews and onDestroyView.
     */
    val chatAdapter get() = binding.list.adapter as MessageAdapter
    /**
     * Both fields are kept only so onDestroyView can unregister exactly the instances registered
     * in setupViews.
     */
    private var lastItemInsertedObserver: LastItemInsertedObserver? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    // Collects the flow in the view lifecycle scope while the view is started
    private fun <T> Flow<T>.collectWhenVisible(body: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on return, so a StateFlow re-delivers its current value after each
            // restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@collectWhenVisible.collect { body(it) }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        if (requestCode != 19283) return
        // An empty grantResults, as when the request is cancelled, counts as not granted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        val shouldShow = permissions.any { shouldShowRequestPermissionRationale(it) }
        when {
            allGranted -> {
                viewModel.fileDownloadSession?.let {
                    // fileId is captured before the session is cleared below, so the launched
                    // coroutine still opens the right file.
                    val fileId = it.fileId
                    viewModel.updateLastActiveTime()
                    viewModel.launchWithProgress {
                        viewModel.openFile(fileId)
                    }
                }
                viewModel.fileDownloadSession = null
            }

            // Denied with no rationale to show: a dialog is requested through permissionDialogChannel
            // (collected by ShowDialogAction). Denied with a rationale does nothing.
            shouldShow.not() -> viewModel.permissionDialogChannel.trySend(Unit)
        }
    }

    override fun onKeyboardVisibilityChange(isOpen: Boolean) {
        // hideContextMenuChannel is collected to hide the context menu. _binding is null-checked because
        // this can run without a view.
        if (isOpen) {
            viewModel.hideContextMenuChannel.trySend(Unit)
        } else {
            _binding?.chatInput?.clearFocus()
        }
    }

    override fun setupObservers() {
        // isRefreshingState and isConnecting both drive the same progress view, so whichever emits
        // last decides its visibility.
        viewModel.isRefreshingState.asStateFlow().collectWhenVisible {
            binding.progress.isVisible = it
        }
        viewModel.messagesFlow.asStateFlow().collectWhenVisible(MessageListUpdater(this))
        viewModel.state.asStateFlow().collectWhenVisible(UiStateHandler(this))
        viewModel.isConnecting.asStateFlow().collectWhenVisible {
            binding.progress.isVisible = it
        }
        viewModel.isLogoVisible.asStateFlow().collectWhenVisible(LogoVisibilityHandler(this))
        // Channels go through receiveAsFlow, so each event reaches only one collector and is
        // consumed.
        viewModel.events.receiveAsFlow().collectWhenVisible(NavigationHandler(this))
        viewModel.storagePermissionChannel.receiveAsFlow().collectWhenVisible(StoragePermissionRequester(this))
        viewModel.permissionDialogChannel.receiveAsFlow()
            .collectWhenVisible(ShowDialogAction(this))
        viewModel.toastEvents.receiveAsFlow()
            .collectWhenVisible(ToastDisplayFunction(this))
        viewModel.hideContextMenuChannel.receiveAsFlow()
            .collectWhenVisible { hideContextMenu() }
        viewModel.scrollToLatestChannel.receiveAsFlow().collectWhenVisible(
            body = ScrollAfterAddAnimationLambda(this)
        )
        viewModel.isFileUploadAllowed.asStateFlow().collectWhenVisible {
            binding.chatInput.attachmentButtonEnabled = it
        }
    }

    override fun setupViews() {
        addKeyboardListener()
        binding.logo.onPriledexLogoButtonClick = OpenWebsiteLambda(this)
        binding.chatInput.apply {
            onSendTextButtonClick = MessageInputHandler(this@ChatFragment)
            onPickAttachmentButtonClick = BuildAttachmentListAction(this@ChatFragment)
            onTextInputTouchActionUpInside = HideContextMenuAction(this@ChatFragment)
            afterTextChanged = OnTextChangedAction(this@ChatFragment)
        }
        // A mutable flag shared with ScrollPositionAction. It starts as true before the first list
        // update.
        val isFirstListUpdate = Ref.BooleanRef()
        isFirstListUpdate.element = true
        binding.list.apply {
            setHasFixedSize(true)
            // The adapter holds the RecyclerView only through a WeakReference.
            adapter = MessageAdapter(
                WeakReference(this),
                MessageItemClickListener(this@ChatFragment),
                QuickButtonClickListener(this@ChatFragment),
                VideoClickListener(this@ChatFragment),
                OnImageClickAction(this@ChatFragment),
                OnActionButtonClick(this@ChatFragment),
                OnItemDownloadClick(this@ChatFragment),
                OnItemClickAction(this@ChatFragment)
            )
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addOnScrollListener(
                ScrollEndListener(this, MarkScrolledToEndAction(this@ChatFragment))
            )
            addOnScrollListener(ScrollDirectionListener(this@ChatFragment))
            val onLastItemInsertedOrChanged = ScrollPositionAction(isFirstListUpdate, this@ChatFragment)
            // The adapter was assigned just above, so this throw only matters if the statements
            // are reordered.
            val currentAdapter = adapter
                ?: throw IllegalStateException("recycler view adapter must be set before using addOnFirstItemInsertedListener")
            val observer = LastItemInsertedObserver(currentAdapter, onLastItemInsertedOrChanged)
            // This observer reports last-item inserts and changes to ScrollPositionAction, and
            // onDestroyView unregisters it.
            currentAdapter.registerAdapterDataObserver(observer)
            lastItemInsertedObserver = observer
            // Each position listener gets its own fresh ObjectRef<Int?>, whose value starts as
            // null.
            addOnScrollListener(
                FirstVisibleItemListener(
                    this,
                    Ref.ObjectRef<Int?>(),
                    LoadOlderPageLambda(this@ChatFragment)
                )
            )
            addOnScrollListener(
                LastVisibleItemListener(
                    this,
                    Ref.ObjectRef<Int?>(),
                    CurrentListPositionLambda(this@ChatFragment)
                )
            )
        }
        // themeLazy creates the colors provider once per fragment instance, and both the
        // background and the progress tint read from it.
        binding.container.setBackgroundColor(themeLazy.value.colors().backgroundColor)
        binding.progress.indeterminateTintList =
            ColorStateList.valueOf(themeLazy.value.colors().progressColor)
        binding.notification.onCloseButtonClick = ResetStateAction(this)
        // Called last, once the chat input exists in the binding.
        registerLayoutListener()
    }

    /** Hides the text selection menu (the keyboard opened over it). */
    private fun hideContextMenu() = binding.list.clearFocus()

    /**
     * Smooth-scrolls to the last index of the adapter's current list, passing adapterPosition
     * through to OffsetSmoothScroller. It does nothing when the layout manager stacks from the
     * end. Any failure, including an empty list where lastIndex is -1, is only logged.
     */
    fun scrollToLatestMessage(adapterPosition: Int? = null) {
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        if (!layoutManager.stackFromEnd) {
            val list = binding.list
            val position = chatAdapter.currentList.lastIndex
            try {
                val smoothScroller = OffsetSmoothScroller(list.context, position, adapterPosition)
                list.layoutManager?.startSmoothScroll(smoothScroller)
                    ?: throw IllegalStateException("layout manager must be set before using startSmoothScrollToFirstMessage function")
            } catch (e: Throwable) {
                SdkLogger.debug(e)
            }
        }
    }

    /**
     * Opens the dialer with the number already filled in through a tel: URI. ACTION_DIAL does not
     * place the call itself. Failures, such as no app that handles the intent, are only logged.
     */
    fun dialPhoneNumber(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = "tel:$phoneNumber".toUri()
            }
            startActivity(intent)
        } catch (e: Throwable) {
            SdkLogger.debug(e)
        }
    }

    /**
     * Unlike dialPhoneNumber, a failure here also shows a global notification to the user.
     */
    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = url.toUri()
            }
            startActivity(intent)
        } catch (e: Throwable) {
            viewModel.globalNotificationNotifier.notify(
                GlobalNotification.COULD_NOT_OPEN_WEB_BROWSER_ERROR
            )
            SdkLogger.debug(e)
        }
    }

    /**
     * Keeps the list in step with the chat input's height. For example, if the input grows from
     * 120 to 180 px, diff is 60 and the list scrolls down 60 px. If it shrinks from 180 to 120 px,
     * the list scrolls up 60 px, but only while it can still scroll down. The first layout
     * callback is skipped whatever its heights.
     */
    private fun registerLayoutListener() {
        // A local variable captured by the listener, so each call to registerLayoutListener skips
        // its own first callback.
        var isFirstHeightChange = true
        layoutChangeListener = View.OnLayoutChangeListener { _, _, top,
                                                             _, bottom, _,
                                                             oldTop, _, oldBottom ->
            runCatching {
                val oldHeight = oldBottom - oldTop
                val height = bottom - top
                if (isFirstHeightChange) {
                    isFirstHeightChange = false
                    return@OnLayoutChangeListener
                }
                if (oldHeight != height) {
                    val diff = height - oldHeight
                    if (diff > 0) {
                        // _binding is read again inside the callback because the view may already
                        // be destroyed when the layout pass runs.
                        _binding?.list?.smoothScrollBy(0, diff)
                    } else {
                        val list = _binding?.list ?: return@OnLayoutChangeListener
                        if (list.canScrollDown()) {
                            list.smoothScrollBy(0, diff)
                        }
                    }
                }
            }.onFailure { SdkLogger.error(it) }
        }
        // If the binding is missing here, the listener is created but never added.
        _binding?.chatInput?.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 19284 && resultCode == Activity.RESULT_OK -> {
                // Falls back to the first clipData item when data.data is null. runCatching covers
                // getItemAt on an empty clip.
                val transientUri = runCatching { data?.clipData?.getItemAt(0)?.uri }
                    .getOrNull()
                val uri = data?.data ?: transientUri
                uri ?: return
                // A URI that chatResolvedUri cannot resolve is dropped silently. Otherwise the
                // attachment size is checked under a progress indicator.
                requireContext().chatResolvedUri(uri.toString())
                    ?.also {
                        viewModel.updateLastActiveTime()
                        viewModel.launchWithProgress(action = CheckAttachmentSizeCoroutine(viewModel, it))
                    }
            }
        }
    }

    /**
     * Scrolling is stopped and scroll listeners are cleared before the adapter is detached, so no
     * listener runs against a list that is being torn down.
     */
    override fun onDestroyView() {
        val list = binding.list
        list.stopScroll()
        list.clearOnScrollListeners()
        runCatching {
            layoutChangeListener?.let {
                binding.chatInput.removeOnLayoutChangeListener(it)
            }
        }.onFailure { SdkLogger.error(it) }
        lastItemInsertedObserver?.let { observer ->
            runCatching {
                // This has to run while list.adapter is still set, because once it is null below
                // the observer could no longer be unregistered from it.
                list.adapter?.unregisterAdapterDataObserver(observer)
            }
        }
        lastItemInsertedObserver = null
        // Clearing the adapter and layout manager drops their references to this view before
        // super.onDestroyView runs.
        list.adapter = null
        list.layoutManager = null
        super.onDestroyView()
    }
}
