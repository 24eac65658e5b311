/*
 * Holds a call button's caption and phone number; toString labels it OnActionButtonCall.
 */
package app.message.content

data class ActionButtonCall(
    val caption: String,
    val phoneNumber: String
) {
    override fun toString(): String = "OnActionButtonCall(caption=$caption, phoneNumber=$phoneNumber)"
}
