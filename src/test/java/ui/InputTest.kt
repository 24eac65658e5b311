package ui

import android.app.Application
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
import app.ui.text.PinTextField
import app.validation.ValidationRule
import org.junit.Assert.assertEquals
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
        listOf("1", "0", "9").forEach { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithContentDescription("Backspace").performClick()
        assertEquals("10", typed)
        disabled = true
        compose.onNodeWithText("5").assertIsNotEnabled()
    }

    @Test
    fun phoneFieldMasksDigitsAndRejectsLeadingZeroAndTenthDigit() {
        var phone by mutableStateOf("")
        compose.setContent { MobilePhoneField(phone, { phone = it }, "Phone number") }
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("791234567")
        assertEquals("791234567", phone)
        field.assertTextEquals("Phone number", "+", "791-234-567")
        field.performTextReplacement("7912345678")
        field.performTextReplacement("0791")
        assertEquals("791234567", phone)
    }

    @Test
    fun validatedFieldShowsTheFirstFailingRuleOnceTouched() {
        var amount by mutableStateOf("")
        val rules = setOf(ValidationRule.MinValueRule(10.0, "At least 10"), ValidationRule.MaxValueRule(100.0, "At most 100"))
        compose.setContent { validatedOutlinedNumberField(amount, 4, { amount = it }, rules = rules) }
        compose.onNodeWithText("At least 10").assertDoesNotExist()
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("5")
        compose.onNodeWithText("At least 10").assertExists()
        field.performTextReplacement("50")
        compose.onNodeWithText("At least 10").assertDoesNotExist()
        field.performTextReplacement("500")
        compose.onNodeWithText("At most 100").assertExists()
        field.performTextReplacement("50000")
        assertEquals("500", amount)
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
