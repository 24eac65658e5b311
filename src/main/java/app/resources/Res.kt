package app.resources

import app.resources2.StringResources
import app.resources2.brandPhrase as appBrandPhrase
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Receivers of the common-resources accessors (the generated Res.string and Res.drawable), and the
// names callers reach them by.
object CommonStringScope
object CommonDrawableScope

object Res {
    val string = CommonStringScope
    val drawable = CommonDrawableScope
}

val CommonStrings = CommonStringScope

// Names callers use for accessors that exist under another name.
val CommonStringScope.optional_update_app_title: StringResource get() = optionalUpdateAppTitle
val CommonStringScope.optional_update_app_description: StringResource get() = optionalUpdateAppDescription
val CommonStringScope.logout_dialog_description: StringResource get() = logoutDialogDescription
val CommonStringScope.failed_network_dialog_message: StringResource get() = failedNetworkDialogMessage
val CommonStringScope.try_again: StringResource get() = tryAgain
val CommonStringScope.brandPhrase: StringResource get() = StringResources.appBrandPhrase
val CommonDrawableScope.no_wifi: DrawableResource get() = noWifi
