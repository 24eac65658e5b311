/*
 * Holds a button caption together with the phone number it carries.
 */
package app.message.content

data class OnActionButtonCall2(
    val caption: String,
    val phoneNumber: String,
)
