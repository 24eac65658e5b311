package resources

import app.resources.CommonStringScope
import app.resources.update
import app.resources.updateAppDescription
import app.resources.updateAppTitle
import org.jetbrains.compose.resources.StringResource

// The common resources under the names the upgrade screen imports them by.
object Res {
    val string = CommonStringScope
}

val CommonStringScope.app_upgrade_title: StringResource get() = updateAppTitle
val CommonStringScope.app_upgrade_message: StringResource get() = updateAppDescription
val CommonStringScope.app_upgrade_button: StringResource get() = update
