package resources

import app.resources.MessageViewType
import app.resources.update
import app.resources.updateAppDescription
import app.resources.updateAppTitle
import org.jetbrains.compose.resources.StringResource

// The common resources under the names the upgrade screen imports them by.
object Res {
    val string = MessageViewType
}

val MessageViewType.app_upgrade_title: StringResource get() = updateAppTitle
val MessageViewType.app_upgrade_message: StringResource get() = updateAppDescription
val MessageViewType.app_upgrade_button: StringResource get() = update
