package app.sharedresources

import app.resources.MessageViewType
import org.jetbrains.compose.resources.StringResource
import app.resources.contactUs as commonContactUs

// The common strings under the name the contact screen imports them by.
val SharedStrings = MessageViewType

val MessageViewType.contactUs: StringResource get() = commonContactUs
