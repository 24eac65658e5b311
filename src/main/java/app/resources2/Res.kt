package app.resources2

import app.resources.CommonStrings
import app.resources.contactUs
import app.resources.start as commonStart
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Receivers of the app-resources accessors (the generated Res.string/font/drawable), and the names
// callers reach them by.
object StringScope
object FontScope
object DrawableScope

object Res {
    val string = StringScope
    val font = FontScope
    val drawable = DrawableScope
}

val StringResources = StringScope
val DrawableResources = DrawableScope

// Names callers use for accessors that exist under another name.
val StringScope.start: StringResource get() = CommonStrings.commonStart
val StringScope.contact_us: StringResource get() = CommonStrings.contactUs
val DrawableScope.brandingDrawable: DrawableResource get() = welcomeBackground
