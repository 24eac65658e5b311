package app.chat5

/** The app's system settings page (to grant the storage permission there). */
data object AppSettings : ChatViewModel.Navigation()
