package app.generated.resources

import app.resources2.StringScope
import app.resources2.brand
import org.jetbrains.compose.resources.StringResource

// The app resources under the name the app-details footer imports them by; the app's name is its brand.
object Res {
    val string = StringScope
}

val StringScope.app_name: StringResource get() = brand
