package app.chat5

/**
 * The number is passed unchanged to ChatFragment.openPhoneApp.
 */
data class PhoneApp(val phoneNumber: String) : ChatViewModel.Navigation()
