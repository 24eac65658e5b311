package X8

import app.resources.MessageViewType
import app.resources.contactUs
import org.jetbrains.compose.resources.StringResource

// The common resources under the name the loan screen imports them by.
object Res {
    val string = MessageViewType
}

val MessageViewType.contact_us: StringResource get() = contactUs
