/*
 * Pairs a required button caption with a required phone number.
 */
package app.message.content

data class OnActionButtonCall1(
    val caption: String,
    val phoneNumber: String,
)
