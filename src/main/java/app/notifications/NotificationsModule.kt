/*
 * Registers notification storage, push handling, notification use cases and view models with Koin.
 * The repository, push notifier, default handler and handler registry are singletons shared by
 * every injection point. Use cases are factories, so each injection gets a new instance. The
 * registry receives its handlers as one list, in the order it is built here.
 */
package app.notifications

import app.data.NotificationRepository
import app.messaging.MessagingCallbacks
import app.notification.DeleteAllNotificationsUseCase
import app.notification.DeleteNotificationUseCase
import app.notification.GetNotificationUseCase
import app.notification.GetNotificationsUseCase
import app.notification.MarkAllNotificationsReadUseCase
import app.notification.MarkNotificationReadUseCase
import app.notification.AddNotificationUseCase
import app.notification2.NotificationFlowViewModel
import app.notification2.NotificationViewModel
import app.push.FirebasePushNotifier
import group.sunfinance.app.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import push.PushNotifier

/** Push handling, the stored notifications, their use cases and view models. */
val notificationsModule = module {
    // Resolves AppDatabase from the container and wraps its notification DAO, so an AppDatabase
    // definition must be loaded with this module.
    single { NotificationRepository(get<AppDatabase>().getNotificationDao()) }
    singleOf(::AddNotificationUseCase)
    single<PushNotifier> { FirebasePushNotifier() }
    // The two get() calls are resolved by constructor parameter type, and androidContext()
    // requires Koin to have been started with an Android context.
    single { DefaultNotificationHandler(get(), get(), androidContext()) }
    single {
        // The list order is client handler, default handler, logging object, then chat handler.
        // The client handler is required: get throws if no "clientHandler" definition exists. The
        // chat handler is optional: getOrNull gives null, and listOfNotNull drops it, leaving
        // three handlers.
        NotificationHandlerRegistry(
            listOfNotNull(
                get<MessagingCallbacks>(named("clientHandler")),
                get<DefaultNotificationHandler>(),
                LoggingNotificationHandler,
                getOrNull<MessagingCallbacks>(named("chatHandler")),
            ),
        )
    }
    // Factories: each screen or view model that injects a use case gets a new instance rather than
    // a shared one.
    factoryOf(::GetNotificationsUseCase)
    factoryOf(::GetNotificationUseCase)
    factoryOf(::MarkNotificationReadUseCase)
    factoryOf(::MarkAllNotificationsReadUseCase)
    factoryOf(::DeleteNotificationUseCase)
    factoryOf(::DeleteAllNotificationsUseCase)
    // Both view models are built by constructor injection and scoped to the ViewModel owner that
    // requests them.
    viewModelOf(::NotificationViewModel)
    viewModelOf(::NotificationFlowViewModel)
}
