/*
 * Bundles a call button's caption and its phone number, both non-null.
 */
package app.message.content

data class OnActionButtonCall3(
    val caption: String,
    val phoneNumber: String,
)
