package app.chat5

/**
 * The number is passed unchanged to ChatFragment.dialPhoneNumber.
 */
data class PhoneApp(val phoneNumber: String) : ChatViewModel.Navigation()
