package app.sharedresources

import app.resources.CommonStringScope
import org.jetbrains.compose.resources.StringResource
import app.resources.contactUs as commonContactUs

// The common strings under the name the contact screen imports them by.
val SharedStrings = CommonStringScope

val CommonStringScope.contactUs: StringResource get() = commonContactUs
