/*
 * Holds the chat SDK's shared objects, mostly behind Kotlin lazy. The app/di7 providers take this
 * container and read its properties, so a provider invoked inside a lazy block yields one instance
 * for the container's life. Configuration flows from configurationDataSource into the interceptors
 * and Apollo clients, then through the repositories into the use cases and ChatProcessor. Shared
 * across calls are the session token read on each request, the cached ApolloNetworkState and
 * subscriptionManager's processor slot.
 */
package app.di7

import android.app.Application
import app.chat.log.ColorSource
import app.chat.log.StringSource
import app.chat.log.FileTypeSource
import app.chat.theme.ColorsProvider
import app.chat.theme.StringsProvider
import app.chat.ui.MessageViewHelper
import app.chat.ui.PermissionDialogFactory
import app.chat.usecase.CheckIfFileExistsUseCase
import app.chat.usecase.DownloadFileUseCase
import app.chat.usecase.FileUploadConfigHolder
import app.chat.usecase.LayoutConfigHolder
import app.chat.usecase.NotifyInitializationErrorOccurredUseCase
import app.chat.usecase.PermissionsCheckerHolder
import app.chat.usecase.UserStatusIntervalHolder
import app.chat.usecase.UserStatusIntervalProvider
import app.chat.usecase.WidgetConfigHolder
import app.download.FileDownloader
import app.download.SessionManager
import app.image.PriledexSdkImageLoader
import app.image.PriledexSdkImageLoaderImpl
import app.messages.MessageItemMapper
import app.network.StoragePermissionChecker
import auth.AppContextHolder
import auth.AppContextProvider
import coil.ImageLoader
import data.remote.apollo.FileUploadConfigRepository
import data.remote.apollo.LayoutConfigRepository
import data.remote.apollo.StringsConfigRepository
import local.ColorsConfigurationLocalDataSource
import data.remote.apollo.WidgetConfigRepository
import notifier.UrlClickNotifier
import ui.theme.ThemeProvider
import app.chat.dispatchers.DispatchersProvider
import app.chat.holder.MessageStore
import app.chat.notifier.GlobalNotificationNotifier
import app.chat.referral.FileHelper
import app.chat.referral.ReferralManager
import app.chat.usecase.CheckInternetConnectionUseCase
import app.chat.usecase.SendInitialReferralUseCase
import app.chat.usecase.SendReferralUseCase
import app.chat.usecase.EnableNotificationsUseCase
import app.chat.usecase.SendMetadataUseCase
import app.chat.usecase.SendButtonUseCase
import app.chat.usecase.NotifyMessageDeliveredUseCase
import app.chat.usecase.NotifyMessageReadUseCase
import app.chat.usecase.SendFileUseCase
import app.chat.usecase.FileHelperCarrier
import app.chat.usecase.FileHelperHolder
import app.chat.usecase.FileHelperRef
import app.chat.usecase.FileHelperWrapper
import app.chat.usecase.GetConversationHistoryUseCase
import app.chat.usecase.LogoutHandler
import app.chat.usecase.SendTextUseCase
import app.chat.usecase.SubscribeToNewMessagesUseCase
import app.chat.usecase.SubscribeToWebSocketStatusUseCase
import app.chat.usecase.UpdateMessagePreviewUseCase
import app.chat4.ChatProcessor
import app.download.SubscriptionManager
import app.download.UserStatusManager
import app.network.ApolloNetworkState
import app.network.NetworkConnectivityMonitor
import auth.AuthManager
import auth.AuthenticatedApolloProvider
import auth.NotAuthenticatedApolloProvider
import chatapi.ChatEndpoints
import data.remote.apollo.AuthApolloRepository
import data.remote.apollo.ConfigurationRepository
import data.remote.apollo.ConversationRepository
import data.remote.apollo.CredentialsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import local.ConfigurationDataSource
import mapper.ApolloObjectsMapper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import request.ApolloRequestFactory
import session.SessionDataProvider
import storage.CredentialStore
import upload.FileUploaderImpl

/**
 * The chat SDK's object graph, built once by SdkFacade.initialize from the application. Everything
 * is made on first use, so nothing here talks to the network before setConfiguration.
 */
class AppContainer(application: Application) {
    /**
     * The cast throws ClassCastException unless ApplicationProvider returns an Application; every
     * context-taking object built here gets this value.
     */
    val context = ApplicationProvider(application)() as Application
    val dispatchersProvider = DispatchersProvider()
    /**
     * A Lazy rather than a delegate, so callers read lazyScope.value; the SupervisorJob keeps one
     * failed child coroutine from cancelling the scope and its other jobs.
     */
    val lazyScope = lazy { CoroutineScope(SupervisorJob() + dispatchersProvider.io) }
    val fileHelper by lazy { FileHelper(context) }

    val configurationDataSource by lazy { ConfigurationDataSource() }
    /**
     * The provider builds a new repository on each call, but this lazy calls it only once, so
     * every user of the container shares this repository.
     */
    val configurationRepository by lazy { ConfigurationRepositoryProvider(this)() as ConfigurationRepository }
    val credentialsRepository by lazy { CredentialsRepository(CredentialStore(context)) }
    val apolloRequestFactory by lazy { ApolloRequestFactory() }
    val apolloObjectsMapper by lazy { ApolloObjectsMapper() }
    /**
     * Uses the not-authenticated Apollo provider, whose OkHttp client carries only
     * headerInterceptor, so these requests never run authInterceptor.
     */
    val authApolloRepository by lazy {
        AuthApolloRepository(notAuthenticatedApolloProvider, apolloRequestFactory, apolloObjectsMapper, dispatchersProvider)
    }
    /**
     * Built as AuthManager from configurationRepository, credentialsRepository and
     * authApolloRepository, but exposed only as SessionDataProvider. Requests that go through
     * authApolloRepository skip authInterceptor, which is the interceptor that reads this
     * provider.
     */
    val sessionDataProvider: SessionDataProvider by lazy { AuthManagerProvider(this)() as AuthManager }

    // The chat token goes on every authenticated request and on the websocket's upgrade request.
    val authInterceptor = Interceptor { chain ->
        val token = runBlocking { sessionDataProvider.loadSession().token }
        // runBlocking holds the OkHttp calling thread until the session loads, and the session is
        // loaded again for each request; header() replaces any Authorization value already set, so
        // token abc is sent as Bearer abc.
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
    /**
     * This is the same Interceptor object under a second name; WebSocketClientProvider adds it
     * under this name, so the websocket client sends the same Bearer header.
     */
    val sessionInterceptor = authInterceptor
    val headerInterceptor = Interceptor { chain ->
        val instanceId = configurationDataSource.getConfiguration()?.instanceId.orEmpty()
        chain.proceed(chain.request().newBuilder().header("X-Instance-Id", instanceId).build())
    }
    /**
     * Built once with two separate clients. The HTTP client runs authInterceptor, then
     * headerInterceptor. The websocket client runs headerInterceptor, then sessionInterceptor.
     */
    val authenticatedApolloProvider by lazy {
        AuthenticatedApolloProvider(
            AuthenticatedClientProvider(this)() as OkHttpClient,
            WebSocketClientProvider(this)() as OkHttpClient,
            configurationDataSource,
            ChatEndpoints()
        )
    }
    val notAuthenticatedApolloProvider by lazy {
        NotAuthenticatedApolloProvider(UnauthenticatedClientProvider(this)() as OkHttpClient, configurationDataSource, ChatEndpoints())
    }
    /**
     * Uploads get their own OkHttpClient from UploadClientProvider, with the same interceptors as
     * the authenticated HTTP client but a separate connection pool.
     */
    val fileUploader by lazy {
        FileUploaderImpl(UploadClientProvider(this)() as OkHttpClient, configurationDataSource, ChatEndpoints())
    }
    val conversationRepository by lazy { ConversationRepositoryProvider(this)() as ConversationRepository }
    // A configuration closes the authenticated client: the state is built again for the current one.
    private var networkState: ApolloNetworkState? = null
    /**
     * Under the container's lock, the cached state is reused only while its apolloClient is the
     * very instance (===) the provider now holds. Once the provider holds a new client, the next
     * read builds and caches a new state, so a ChatProcessor built afterwards gets a state for the
     * current client.
     */
    val apolloNetworkState: ApolloNetworkState
        get() = synchronized(this) {
            networkState?.takeIf { it.apolloClient === authenticatedApolloProvider.apolloClient }
                ?: (ApolloNetworkStateProvider(this)() as ApolloNetworkState).also { networkState = it }
        }
    val internetChecker by lazy { NetworkConnectivityMonitor(context) }
    val globalNotificationNotifier by lazy { NotificationNotifierProvider() as GlobalNotificationNotifier }

    /**
     * Built inline with the same arguments ReferralManagerProvider uses. Resolving it forces
     * lazyScope.value; sessionClearer and every ChatProcessor share this instance.
     */
    val setReferralActionHelper by lazy {
        ReferralManager(
            SendInitialReferralUseCase(configurationRepository, sessionDataProvider, conversationRepository),
            SendReferralUseCaseProvider(this)() as SendReferralUseCase,
            lazyScope.value
        )
    }
    val sendMetadataUseCase by lazy { SendMetadataUseCaseProvider(this)() as SendMetadataUseCase }
    val notificationsUseCase by lazy { EnableNotificationsUseCase(sessionDataProvider, conversationRepository) }
    val updateMessagePreviewUseCase by lazy { UpdateMessagePreviewUseCase(sessionDataProvider, conversationRepository) }
    /**
     * One manager, so the start and stop user-status interval use cases act on the same interval.
     */
    val userStatusManager by lazy { UserStatusManagerProvider(this)() as UserStatusManager }
    /**
     * Created eagerly. chatProcessor reads and fills its processor slot, and sessionClearer also
     * receives this instance.
     */
    val subscriptionManager = SubscriptionManager()
    /**
     * Takes the same arguments, in the same order, as LogoutHandlerProvider, but is built once
     * here; resolving it resolves both Apollo providers, the session provider and the referral
     * manager.
     */
    internal val sessionClearer by lazy {
        LogoutHandler(
            subscriptionManager,
            authenticatedApolloProvider,
            notAuthenticatedApolloProvider,
            sessionDataProvider,
            setReferralActionHelper,
            configurationRepository
        )
    }

    // The chat screen: its view model's use cases (named as ChatViewModel's constructor), the
    // views' colours, texts and images.
    val themeProvider by lazy { ThemeProvider(AppContextHolder(context), AppContextProvider(context)) }
    /**
     * colorsProvider and stringsProvider are Lazy objects, not delegates, so callers read .value.
     * downloadFileUseCase hands FileDownloader the Lazy itself, so strings are built only when the
     * downloader reads it.
     */
    val colorsProvider = lazy { ColorsProvider(themeProvider.buildColors(ColorSource)) }
    val stringsProvider = lazy { StringsProvider(themeProvider.buildStrings(StringSource)) }
    internal val messageViewHelper = lazy { MessageViewHelper(colorsProvider.value) }
    val priledexSdkImageLoader = lazy<PriledexSdkImageLoader> { PriledexSdkImageLoaderImpl(ImageLoader(context)) }
    val dialogFactory = PermissionDialogFactory()
    val urlClickNotifier = UrlClickNotifier()
    val chatItemsMapper by lazy { MessageItemMapper(LayoutConfigHolder(LayoutConfigRepository())) }
    val downloadFileUseCase by lazy {
        // Resolving this builds a new StoragePermissionChecker for the downloader and also
        // resolves internetChecker.
        DownloadFileUseCase(FileDownloader(context, StoragePermissionChecker(context), stringsProvider, internetChecker, dispatchersProvider))
    }
    internal val checkDownloadDirectoryPermissionsUseCase by lazy { PermissionsCheckerHolder(StoragePermissionChecker(context)) }
    val checkIfFileExistsUseCase by lazy { CheckIfFileExistsUseCase(fileHelper) }
    val isAttachmentFileSizeCorrectUseCase by lazy { FileHelperCarrier(fileHelper) }
    val widgetConfigRepository by lazy {
        WidgetConfigRepository(authenticatedApolloProvider, apolloRequestFactory, fileUploader, dispatchersProvider)
    }
    val getWidgetConfigUseCase by lazy { WidgetConfigHolder(widgetConfigRepository) }
    val notifyInitializationErrorOccurredUseCase = NotifyInitializationErrorOccurredUseCase()
    val checkInternetConnectionStatusUseCase by lazy { CheckInternetConnectionUseCase(internetChecker) }
    internal val startActiveUserStatusIntervalUseCase by lazy { UserStatusIntervalHolder(userStatusManager) }
    internal val stopActiveUserStatusIntervalUseCase by lazy { UserStatusIntervalProvider(userStatusManager) }
    val getFileUploadConfigurationUseCase by lazy {
        // The repository is built from the theme's supported file types;
        // fileUploadConfigRepository reads this same instance back.
        FileUploadConfigHolder(FileUploadConfigRepository(themeProvider.supportedFileTypes(FileTypeSource)))
    }
    val sessionManager by lazy { SessionManager(context, dispatchersProvider) }
    // What the other app/di7 providers read.
    val permissionsChecker by lazy { StoragePermissionChecker(context) }
    /**
     * A getter, not a stored value: each read goes through the lazy use case, resolving it on the
     * first read, and returns the same repository.
     */
    val fileUploadConfigRepository get() = getFileUploadConfigurationUseCase.fileUploadConfigurationRepository
    val layoutConfigRepository get() = chatItemsMapper.layoutConfigHolder.layoutConfigurationRepository
    /**
     * Makes its own buildStrings call, separate from the one stringsProvider makes.
     */
    val stringsConfigRepository by lazy { StringsConfigRepository(themeProvider.buildStrings(StringSource)) }
    val colorsConfigurationLocalDataSource by lazy { ColorsConfigurationLocalDataSource(themeProvider.buildColors(ColorSource)) }
    val appContextSource get() = themeProvider.defaultColorsConfigurationProvider
    val appContextSupplier get() = themeProvider.defaultStringsConfigurationProvider

    /** Built on first use after a configuration; a new configuration or a logout drops it. */
    val chatProcessor: ChatProcessor
        get() = subscriptionManager.processor ?: synchronized(subscriptionManager) {
            // Double-checked. The read outside the lock skips locking once a processor exists, and
            // the second read under subscriptionManager's lock stops two threads from both
            // building one. After the slot is cleared, the next read builds a new processor and
            // reads apolloNetworkState again. FileHelperCarrier is passed twice, as two separate
            // instances over the same fileHelper.
            subscriptionManager.processor ?: ChatProcessor(
                MessageStore(dispatchersProvider),
                SendTextUseCaseProvider(this)() as SendTextUseCase,
                NewMessagesUseCaseProvider(this)() as SubscribeToNewMessagesUseCase,
                GetConversationHistoryUseCase(sessionDataProvider, conversationRepository, dispatchersProvider),
                SendFileUseCase(conversationRepository, sessionDataProvider, fileHelper),
                SendButtonUseCaseProvider(this)() as SendButtonUseCase,
                FileHelperCarrier(fileHelper),
                FileHelperHolder(fileHelper),
                FileHelperWrapperProvider(this)() as FileHelperWrapper,
                FileHelperCarrier(fileHelper),
                FileHelperRefProvider(this)() as FileHelperRef,
                NotifyMessageReadUseCase(sessionDataProvider, conversationRepository),
                NotifyMessageDeliveredUseCase(sessionDataProvider, conversationRepository),
                globalNotificationNotifier,
                SubscribeToWebSocketStatusUseCase(apolloNetworkState),
                CheckInternetConnectionUseCase(internetChecker),
                dispatchersProvider,
                setReferralActionHelper,
            ).also { subscriptionManager.processor = it }
        }
}
