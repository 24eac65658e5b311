package app.messaging

/** The name LoginUseCase and PriledexInitializer resolve the push notifier by. */
typealias NotificationManager = push.PushNotifier
