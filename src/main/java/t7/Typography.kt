/*
 * Builds a Material 3 Typography whose fifteen styles keep the default sizes, weights and spacing
 * but draw on one Nunito family.
 */
package t7

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.resources2.Nunito_Black
import app.resources2.Nunito_Bold
import app.resources2.Nunito_Italic
import app.resources2.Nunito_Regular
import app.resources2.Res
import org.jetbrains.compose.resources.Font

typealias Spacing = app.theme.Dimens

/** Material's type scale set in Nunito. */
@Composable
fun appTypography(): Typography {
    // The family holds four faces, and the only italic face is at Normal weight.
    val nunito = FontFamily(
        Font(Res.font.Nunito_Regular, FontWeight.Normal),
        Font(Res.font.Nunito_Bold, FontWeight.Bold),
        Font(Res.font.Nunito_Black, FontWeight.Black),
        Font(Res.font.Nunito_Italic, FontWeight.Normal, FontStyle.Italic),
    )
    val base = Typography()
    // Copies a style with only its font family changed, so every other default property is kept.
    fun TextStyle.n() = copy(fontFamily = nunito)
    // The arguments are positional, so they must follow the constructor's order from display to
    // label, or a style lands in the wrong slot.
    return Typography(
        base.displayLarge.n(), base.displayMedium.n(), base.displaySmall.n(),
        base.headlineLarge.n(), base.headlineMedium.n(), base.headlineSmall.n(),
        base.titleLarge.n(), base.titleMedium.n(), base.titleSmall.n(),
        base.bodyLarge.n(), base.bodyMedium.n(), base.bodySmall.n(),
        base.labelLarge.n(), base.labelMedium.n(), base.labelSmall.n(),
    )
}
