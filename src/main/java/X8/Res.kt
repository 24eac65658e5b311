package X8

import app.resources.CommonStringScope
import app.resources.contactUs
import org.jetbrains.compose.resources.StringResource

// The common resources under the name the loan screen imports them by.
object Res {
    val string = CommonStringScope
}

val CommonStringScope.contact_us: StringResource get() = contactUs
