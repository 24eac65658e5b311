package app.resources

import app.resources2.StringResources
import app.resources2.brandPhrase as appBrandPhrase
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Receivers of the common-resources accessors (the generated Res.string and Res.drawable), and the
// names callers reach them by.
object MessageViewType
object ResourceScope

object Res {
    val string = MessageViewType
    val drawable = ResourceScope
}

val CommonStrings = MessageViewType

// Names callers use for accessors that exist under another name.
val MessageViewType.optional_update_app_title: StringResource get() = optionalUpdateAppTitle
val MessageViewType.optional_update_app_description: StringResource get() = optionalUpdateAppDescription
val MessageViewType.logout_dialog_description: StringResource get() = logoutDialogDescription
val MessageViewType.failed_network_dialog_message: StringResource get() = failedNetworkDialogMessage
val MessageViewType.try_again: StringResource get() = tryAgain
val MessageViewType.brandPhrase: StringResource get() = StringResources.appBrandPhrase
val ResourceScope.no_wifi: DrawableResource get() = noWifi
