/*
 * Exercises input widgets one at a time in a bare compose rule, plus two classic Views built
 * directly. Compose state variables play the part of a screen's state: callbacks write them and
 * the widget reads them back. Each assertion therefore shows what a widget accepted or refused.
 * The plain validation rules and a touch listener are also called outside any composition.
 */
package ui

import ai.priledex.R
import ai.priledex.ui.view.PriledexVectorView
import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.EditText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.input.MobilePhoneField
import app.input.validatedOutlinedNumberField
import app.ui.setOnTouchEventActionUpInsideViewListener
import app.ui.text.PinTextField
import app.validation.ValidationRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.button.NumberKeyboard

/** The input parts: keypad, phone field, validated number field and PIN cells. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun keypadTypesDigitsAndBackspacesAndIsInertWhenDisabled() {
        var typed = ""
        var disabled by mutableStateOf(false)
        compose.setContent {
            NumberKeyboard({ typed += it }, { typed = typed.dropLast(1) }, disabled = disabled)
        }
        // Types "109", then one backspace drops the last digit and leaves "10".
        listOf("1", "0", "9").forEach { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithContentDescription("Backspace").performClick()
        assertEquals("10", typed)
        // Disabled is Compose state, so the keypad recomposes and its keys report not enabled.
        disabled = true
        compose.onNodeWithText("5").assertIsNotEnabled()
    }

    @Test
    fun phoneFieldMasksDigitsAndRejectsLeadingZeroAndTenthDigit() {
        var phone by mutableStateOf("")
        compose.setContent { MobilePhoneField(phone, { phone = it }, "Phone number") }
        val field = compose.onNode(hasSetTextAction())
        // Nine digits are accepted. The field exposes the label, a "+" prefix and the digits
        // grouped as 791-234-567 as separate text values.
        field.performTextReplacement("791234567")
        assertEquals("791234567", phone)
        field.assertTextEquals("Phone number", "+", "791-234-567")
        // Both replacements are refused, a tenth digit and a leading zero, so the number stays the
        // nine digits set above.
        field.performTextReplacement("7912345678")
        field.performTextReplacement("0791")
        assertEquals("791234567", phone)
    }

    @Test
    fun validatedFieldShowsTheFirstFailingRuleOnceTouched() {
        var amount by mutableStateOf("")
        // Only the first failing rule's message is shown. "5" fails the minimum, "50" passes both,
        // and "500" fails the maximum.
        val rules = setOf(ValidationRule.MinValueRule(10.0, "At least 10"), ValidationRule.MaxValueRule(100.0, "At most 100"))
        compose.setContent { validatedOutlinedNumberField(amount, 4, { amount = it }, rules = rules) }
        // No message before the first edit, even though an empty value is not a number.
        compose.onNodeWithText("At least 10").assertDoesNotExist()
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("5")
        compose.onNodeWithText("At least 10").assertExists()
        field.performTextReplacement("50")
        compose.onNodeWithText("At least 10").assertDoesNotExist()
        field.performTextReplacement("500")
        compose.onNodeWithText("At most 100").assertExists()
        // With 4 as the second argument, a five-character value is refused, so the amount stays
        // "500".
        field.performTextReplacement("50000")
        assertEquals("500", amount)
    }

    @Test
    fun numberFieldTakesAnInPlaceEditAndOnlyTheDigitsOfAPaste() {
        var amount by mutableStateOf("123")
        compose.setContent { validatedOutlinedNumberField(amount, 4, { amount = it }) }
        val field = compose.onNode(hasSetTextAction())
        // A one-digit in-place edit is accepted as typed.
        field.performTextReplacement("124")
        assertEquals("124", amount)
        // A paste keeps only the digits: "9-876" becomes "9876".
        field.performTextReplacement("9-876")
        assertEquals("9876", amount)
        // The state is changed outside the field first. The replacement "10.5" is then taken as
        // typed, so a decimal point is accepted.
        amount = "10.50"
        field.performTextReplacement("10.5")
        assertEquals("10.5", amount)
    }

    @Test
    fun valueRulesRejectNonNumericText() {
        // "1-2" does not parse as a number, so both rules reject it whatever their bounds.
        assertFalse(ValidationRule.MinValueRule(1.0, "").validate("1-2"))
        assertFalse(ValidationRule.MaxValueRule(10.0, "").validate("1-2"))
    }

    @Test
    fun editFieldAwayFromItsParentsCornerSeesALiftInsideIt() {
        // Laid out at 100,100 to 300,200 in its parent. dispatchTouchEvent takes view-relative
        // coordinates, so the lift at (5,5) lies inside the 200 by 100 view and must reach the
        // listener.
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.layout(100, 100, 300, 200)
        var lifted = false
        field.setOnTouchEventActionUpInsideViewListener { lifted = true }
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(lifted)
    }

    @Test
    fun vectorSetOnALaidOutViewDrawsItsFillEvenFromAColourResource() {
        val view = PriledexVectorView(ApplicationProvider.getApplicationContext())
        // Measured and laid out to 48 by 48 first, so the vector is set on a view that already has
        // a size.
        view.measure(MeasureSpec.makeMeasureSpec(48, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(48, MeasureSpec.EXACTLY))
        view.layout(0, 0, 48, 48)
        var fill: Int? = null
        // Records the paint colour of every drawRect, so fill holds the colour of the last
        // rectangle drawn.
        val canvas = object : Canvas() {
            override fun drawRect(rect: RectF, paint: Paint) { fill = paint.color }
        }
        view.setVectorDrawableResourceId(R.drawable.ic_priledex_send)
        view.draw(canvas)
        // The expected colour as an ARGB Int. toInt is needed because the literal exceeds
        // Int.MAX_VALUE and is therefore a Long.
        assertEquals(0xFF3F51B5.toInt(), fill)
        // Its path's fillColor is @android:color/white.
        view.setVectorDrawableResourceId(androidx.appcompat.R.drawable.abc_ic_clear_material)
        view.draw(canvas)
        assertEquals(Color.WHITE, fill)
    }

    @Test
    fun pinFieldMasksEnteredCharactersInItsCells() {
        var pin by mutableStateOf("12")
        compose.setContent { PinTextField(pin) }
        compose.onAllNodesWithText("*", useUnmergedTree = true).assertCountEquals(2)
        pin = "123456"
        compose.onAllNodesWithText("*", useUnmergedTree = true).assertCountEquals(4)
    }
}
