/*
 * Shows the payment screen. The route collects state, sends Init once and maps navigation
 * destinations to the caller's callbacks. The entry draws the loan total, payment options as radio
 * rows, an amount field and a Pay now button. Amount rules are rebuilt from the loan's outstanding
 * total, and the same rules drive both the field's messages and the button. Payment confirmations
 * arrive on the effects flow and are held in local state until dismissed. Every user action goes
 * back as a PaymentEvent.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.input.validatedOutlinedNumberField
import app.loan.strings.LoanStrings
import app.loan.strings.payNow
import app.loan.strings.paymentOk
import app.loan.strings.totalDue
import app.resources.CommonStrings
import app.resources.validationMaxAmount
import app.resources.validationMinAmount
import app.resources.validationNotEmpty
import app.mvi.DialogEvent
import app.core.UiEvent
import app.payment2.Destination
import app.payment2.PaymentEvent
import app.payment2.PaymentState
import app.payment2.PaymentViewModel
import app.screen.DefaultScreenUI
import app.screen.ActionHandler
import app.theme.Dimens
import model.ScreenState
import model.UIComponent
import app.ui.text.formatAmount
import app.validation.ValidationRule
import app.validation.isValid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The payment route: loads the options, and leaves for the loan or contact us as the view model says. */
@Composable
fun PaymentScreenRoute(
    navigateToLoan: () -> Unit,
    navigateToContactUs: () -> Unit,
    viewModel: PaymentViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so Init is sent once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onTriggerEvent(PaymentEvent.Init) }
    // LoanDetails and ContactUs go to their callbacks; any value matching neither branch does
    // nothing.
    ActionHandler(viewModel.navigation) { navigation ->
        when (navigation) {
            Destination.Screen.LoanDetails -> navigateToLoan()
            Destination.Screen.ContactUs -> navigateToContactUs()
        }
    }
    // The view model's actions flow becomes the entry's effects, which is where payment dialogs
    // come from.
    PaymentScreenEntry(state, viewModel::onTriggerEvent, viewModel.actions, errors = viewModel.errors)
}

/** Empty, zero and amounts above what is owed fail, each with its message. */
fun paymentAmountRules(outstanding: Double?, empty: String, belowMin: String, aboveMax: String): Set<ValidationRule> = setOfNotNull(
    ValidationRule.NotBlankRule(empty),
    ValidationRule.MinValueRule(MIN_AMOUNT, belowMin),
    outstanding?.let { ValidationRule.MaxValueRule(it, aboveMax) },
)

/**
 * Used for both the minimum rule and its message, so the two always show the same bound.
 */
private const val MIN_AMOUNT = 1.0

/** The options to pick, the amount field and Pay now; a payment's confirmation comes as a dialog effect. */
@Composable
fun PaymentScreenEntry(
    state: PaymentState,
    onEvent: (PaymentEvent) -> Unit,
    effects: Flow<UiEvent>,
    modifier: Modifier = Modifier,
    errors: Flow<UIComponent> = emptyFlow(),
) {
    // Plain remember, so a shown dialog survives recomposition but not a configuration change.
    var dialog by remember { mutableStateOf<DialogEvent.PaymentDialog?>(null) }
    // Non-dialog events are ignored, and a newer dialog replaces the one shown. A new effects
    // instance restarts collection.
    LaunchedEffect(effects) { effects.collect { if (it is DialogEvent.PaymentDialog) dialog = it } }
    dialog?.let { shown ->
        val close = { dialog = null; shown.onDismiss() }
        // Both the confirm button and an outside dismiss run close, which clears local state
        // before calling the event's onDismiss.
        AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close) { Text(stringResource(LoanStrings.paymentOk)) } },
            title = { Text(shown.title) },
            text = { Text(shown.description) },
        )
    }
    // Null when loanDetails is null. Then no max rule is added, and the max message is formatted
    // with 0.0 but never used.
    val outstanding = state.loanDetails?.totalOutstanding
    // Example: with outstanding 250.0 there are three rules. "" fails the blank rule, "0.5" fails
    // the 1.0 minimum, and "300" fails the 250.0 maximum.
    val rules = paymentAmountRules(
        outstanding,
        stringResource(CommonStrings.validationNotEmpty),
        stringResource(CommonStrings.validationMinAmount, formatAmount(MIN_AMOUNT)),
        stringResource(CommonStrings.validationMaxAmount, formatAmount(outstanding ?: 0.0)),
    )
    // Shows Loading while progress is active; retry sends Refresh.
    DefaultScreenUI(
        modifier = modifier,
        uiComponents = errors,
        screenState = if (state.progressBarState.isActive()) ScreenState.Loading else ScreenState.Idle,
        onRetry = { onEvent(PaymentEvent.Refresh) },
        topBar = PaymentScreenComposables.topBar,
    ) {
        // Scrolls vertically, with Dimens.spacing (8dp) between children.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        ) {
            // The total due line appears only when loan details are loaded.
            state.loanDetails?.let {
                Text(stringResource(LoanStrings.totalDue) + ": " + formatAmount(it.totalDue), fontWeight = FontWeight.Bold)
            }
            // An option counts as selected when it equals selectedPaymentOption, so with no
            // selection no row is marked.
            state.paymentOptions.forEach { option ->
                val selected = option == state.selectedPaymentOption
                // The whole row is the click target, and a click sends SelectOption with this
                // option.
                Row(
                    modifier = Modifier.fillMaxWidth().selectable(selected) { onEvent(PaymentEvent.SelectOption(option)) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the radio button is display-only and clicks reach the
                    // row's selectable.
                    RadioButton(selected = selected, onClick = null)
                    Column(Modifier.padding(start = Dimens.spacing)) {
                        Text(option.amount, fontWeight = FontWeight.SemiBold)
                        Text(option.description)
                    }
                }
            }
            // Input is capped at 9 characters. Each change is sent as UpdateAmount, and the field
            // shows errors from the same rules.
            validatedOutlinedNumberField(
                value = state.paymentAmount,
                maxLength = 9,
                onValueChange = { onEvent(PaymentEvent.UpdateAmount(it)) },
                rules = rules,
                label = PaymentScreenComposables.amountLabel,
            )
            // Enabled only when the amount passes every rule and no work is running, so taps
            // during a running payment send nothing.
            Button(
                onClick = { onEvent(PaymentEvent.Submit) },
                enabled = state.paymentAmount.isValid(rules) && !state.progressBarState.isActive(),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(LoanStrings.payNow)) }
        }
    }
}
