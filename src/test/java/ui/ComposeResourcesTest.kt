/*
 * Renders composables in a bare compose rule with a plain Application, so the Compose resources
 * provider must be started before each test. The tests check that strings, a formatted string,
 * drawables and a font from several resource modules all load from the app's assets. Separately,
 * they check that AppTheme hosts a sign-in style layout built from those pieces. Assertions
 * compare against English text, so they depend on the default resources.
 */
package ui

import android.app.Application
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import app.branding.BrandingImages
import app.branding.welcomeBackground
import app.loan.strings.Res as LoanRes
import app.loan.strings.loan_overdue_since
import app.resources.CommonStrings
import app.resources.Res
import app.resources.no_wifi
import app.resources.phoneNumber
import app.resources.next
import app.resources.contactUs
import app.input.MobilePhoneField
import app.resources2.StringScope
import app.resources2.loginWelcome
import app.ui.text.TextDivider
import app.ui.text.stringWithBoldedPlaceholder
import androidx.compose.ui.text.AnnotatedString
import t7.AppTheme
import ui.button.SecondaryButton
import ui.image.VerticalTextLogo
import app.resources.mark_all_as_read
import app.resources2.Nunito_Bold
import app.resources2.Res as AppRes
import app.resources2.StringResources
import app.resources2.supportNumber
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Compose resources load at run time from the app's assets, and AppTheme shows a screen made of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeResourcesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Robolectric builds a new application for each test, so the provider is started again every
     * time.
     */
    @Before
    fun setUp() = startComposeResources()

    @Test
    fun stringsDrawablesAndFontsResolve() {
        // Written during composition and read after setContent returns.
        var typeface: Any? = null
        compose.setContent {
            val context = LocalContext.current
            val font = Font(AppRes.font.Nunito_Bold)
            // The font family is resolved with the composition's context. The final check holds
            // only if this returns something other than Typeface.DEFAULT.
            typeface = createFontFamilyResolver(context).resolve(FontFamily(font)).value
            Column {
                Text(stringResource(CommonStrings.phoneNumber))
                Text(stringResource(Res.string.mark_all_as_read))
                Text(stringResource(StringResources.supportNumber))
                // The argument replaces the string's placeholder, giving the text asserted below.
                Text(stringResource(LoanRes.string.loan_overdue_since, "1 May"))
                // The content descriptions exist only so the finders can locate the images.
                Image(painterResource(Res.drawable.no_wifi), "no wifi")
                Image(painterResource(BrandingImages.welcomeBackground), "background")
            }
        }
        compose.onNodeWithText("Phone number").assertExists()
        compose.onNodeWithText("Mark all as read").assertExists()
        compose.onNodeWithText("+962 6 500 0000").assertExists()
        compose.onNodeWithText("Overdue since 1 May").assertExists()
        compose.onNodeWithContentDescription("no wifi").assertExists()
        compose.onNodeWithContentDescription("background").assertExists()
        assertNotEquals(Typeface.DEFAULT, typeface)
    }

    @Test
    fun appThemeShowsASignInLikeScreen() {
        compose.setContent {
            AppTheme {
                Column {
                    VerticalTextLogo()
                    Text(stringResource(StringScope.loginWelcome))
                    MobilePhoneField("791234567", {}, stringResource(CommonStrings.phoneNumber))
                    SecondaryButton(stringResource(CommonStrings.next), {})
                    TextDivider(stringResource(CommonStrings.contactUs))
                }
            }
        }
        compose.onNodeWithText("Welcome! Enter your mobile phone number to log in or to open an account with us now.").assertIsDisplayed()
        compose.onNodeWithText("Next").assertIsDisplayed().assertHasClickAction()
        compose.onNodeWithText("Contact us").assertIsDisplayed()
        // No Logo text is set here, so this description must come from VerticalTextLogo.
        compose.onNodeWithContentDescription("Logo").assertIsDisplayed()
    }

    /**
     * The phone number string has no placeholder for "7". The text must come out unchanged and
     * with no span styles.
     */
    @Test
    fun anArgumentTheTextLacksIsLeftUnstyled() {
        var text: AnnotatedString? = null
        compose.setContent { Text(stringWithBoldedPlaceholder(CommonStrings.phoneNumber, "7").also { text = it }) }
        compose.onNodeWithText("Phone number").assertExists()
        assertEquals(emptyList<Any>(), text!!.spanStyles)
    }
}
