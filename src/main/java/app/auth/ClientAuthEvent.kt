package app.auth

sealed class ClientAuthEvent {
    data object Initialize : ClientAuthEvent()
    data object ClickSignIn : ClientAuthEvent()
    data object ClickContactBusiness : ClientAuthEvent()
    data class PhoneChanged(val phone: String) : ClientAuthEvent()
    data class PinChanged(val pin: String) : ClientAuthEvent()
    /** The phone step's Next button. */
    data object Continue : ClientAuthEvent()
    /** The step scaffold's continue button (the PIN step's log in). */
    data object ContinueClicked : ClientAuthEvent()
    /** System back on the phone step. */
    data object Dismiss : ClientAuthEvent()
    /** The top bar's back arrow. */
    data object NavigateBack : ClientAuthEvent()
}
