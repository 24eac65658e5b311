/*
 * Shows a loan's repayment status screen driven by a view model. The route collects state,
 * forwards view-model navigation to the two supplied callbacks, starts a load, and passes state
 * and events down. LoanScreen wraps the content in DefaultScreenUI with a refresh action and an
 * error stream, and LoanScreenMainContent picks between the loan cards, a no-loan message and a
 * retry button. Both cards read the same LoanDetails and treat dpd > 0 as overdue.
 * ThreeSegmentProgress draws the paid, overdue and remaining shares as weighted segments of one
 * bar. Every click in the shown composables is sent upward as a LoanEvent through onTriggerEvent.
 */
package t8

import X8.Res as CoreRes
import X8.contact_us
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources2.Res as CommonRes
import app.resources2.currency_amount
import app.ui.icons.AppIcons
import app.ui.icons.Calendar
import app.ui.icons.Lock
import ui.button.CircleIconButton
import ui.button.PrimaryButton
import ui.button.SecondaryButton
import app.datetime.formatDate
import java.util.Locale
import app.screen.DefaultScreenUI
import app.screen.LargeSpacer
import app.screen.MediumSpacer
import app.screen.ActionHandler
import app.screen.TopBarWithActions
import model.ScreenState
import model.UIComponent
import kotlinx.coroutines.flow.Flow
import l7.rememberThrottledClick
import app.ui.text.annotatedStringResource
import app.ui.text.formatAmount
import app.ui.text.styledStringResource
import app.loan.model.LoanDetails
import org.jetbrains.compose.resources.stringResource
import app.loan.strings.LoanStrings
import app.loan.strings.Res
import app.loan.strings.noActiveLoanDescription
import app.loan.strings.noActiveLoanTitle
import app.loan.strings.loan_locked_description
import app.loan.strings.loan_locked_title
import app.loan.strings.loan_next_payment
import app.loan.strings.loan_on_track
import app.loan.strings.loan_overdue_amount
import app.loan.strings.loan_overdue_since
import app.loan.strings.loan_overdue_title
import app.loan.strings.loan_paid
import app.loan.strings.loan_pay_now
import app.loan.strings.loan_remaining
import app.loan.strings.loan_title
import s8.RetryButton
import t7.Spacing
import app.loan.LoanEvent
import app.loan.LoanNavigation
import app.loan.LoanState
import app.loan.LoanViewModel

@Composable
fun LoanScreenRoute(
  viewModel: LoanViewModel,
  navigateToPayment: () -> Unit,
  navigateToContactUs: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Collection pauses while the lifecycle is below STARTED, and the latest state value is picked
  // up again when it resumes.
  val state by viewModel.state.collectAsStateWithLifecycle()
  // System back presses are consumed on this screen.
  BackHandler {}
  // Loads on each entry, so coming back from a payment shows the new figures.
  LaunchedEffect(Unit) { viewModel.onTriggerEvent(LoanEvent.LoadInfo) }
  // The route does not navigate by itself. Each navigation value from the view model is mapped to
  // one of the two callbacks, and the when covers both Screen cases.
  ActionHandler(viewModel.navigation) { navigation ->
    when (navigation) {
      is LoanNavigation.Screen.ToPaymentScreen -> navigateToPayment()
      is LoanNavigation.Screen.ToContactUsScreen -> navigateToContactUs()
    }
  }
  // Below this point the composables see only the state, an event lambda and the error flow, never
  // the view model itself.
  LoanScreen(
    state = state,
    onTriggerEvent = viewModel::onTriggerEvent,
    errors = viewModel.errors,
    modifier = modifier,
  )
}

@Composable
private fun LoanScreen(
  state: LoanState,
  onTriggerEvent: (LoanEvent) -> Unit,
  errors: Flow<UIComponent>,
  modifier: Modifier = Modifier,
) {
  // The top-bar refresh icon's handler. It sends LoadInfo, as the error retry action does.
  val onRefresh = rememberThrottledClick(3_000L) {
    onTriggerEvent(LoanEvent.LoadInfo)
  }
  DefaultScreenUI(
    modifier = modifier,
    uiComponents = errors,
    screenState = if (state.progressBarState.isActive()) ScreenState.Loading else ScreenState.Idle,
    onRetry = { onTriggerEvent(LoanEvent.LoadInfo) },
    topBar = {
      TopBarWithActions(
        title = { Text(text = stringResource(Res.string.loan_title)) },
        actions = {
          CircleIconButton(
            icon = Icons.Default.Refresh,
            onClick = onRefresh,
            modifier = Modifier.padding(end = Spacing.SECTION),
            isLoading = state.progressBarState.isActive(),
            size = 32.dp,
          )
        },
      )
    },
  ) {
    LoanScreenMainContent(
      state = state,
      onTriggerEvent = onTriggerEvent,
    )
  }
}

@Composable
private fun LoanScreenMainContent(
  state: LoanState,
  onTriggerEvent: (LoanEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(Spacing.SECTION),
  ) {
    // The order of branches matters. An active state whose loanDetails is null skips the first two
    // branches. While loading, it also skips the retry branch, so the column stays empty until the
    // load ends.
    when {
      // A 404 (no loan) shows the no-active-loan texts; a failed load shows Retry once loading ends.
      state.isActive && state.loanDetails != null -> {
        val loanDetails = state.loanDetails
        LoanProgressCard(
          details = loanDetails,
          onPayClick = { onTriggerEvent(LoanEvent.OnPayNowClick) },
        )
        // This card emits nothing unless dpd > 0, so a loan that is on track shows only the
        // progress card.
        LoanLockStatusCard(
          details = loanDetails,
          onContactClick = { onTriggerEvent(LoanEvent.OnContactUsClick) },
        )
      }
      !state.isActive -> {
        Text(text = stringResource(LoanStrings.noActiveLoanTitle), style = MaterialTheme.typography.titleMedium)
        Text(text = stringResource(LoanStrings.noActiveLoanDescription), style = MaterialTheme.typography.bodyMedium)
      }
      // This sends OnNetworkRetry, which is a different event from the LoadInfo sent by the
      // top-bar refresh and by DefaultScreenUI's onRetry.
      !state.progressBarState.isActive() -> RetryButton(
        onRetryClick = {
          onTriggerEvent(LoanEvent.OnNetworkRetry)
        },
      )
    }
  }
}

@Composable
private fun LoanLockStatusCard(
  details: LoanDetails,
  onContactClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // This uses the same test as isLate in LoanProgressCard. With dpd 0 or below, nothing is emitted
  // and the modifier goes unused.
  if (details.dpd > 0) {
    Card(
      modifier = modifier
        .fillMaxWidth(),
      shape = RoundedCornerShape(12.dp),
      colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.tertiary,
      ),
      border = CardDefaults.outlinedCardBorder(),
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(Spacing.SECTION),
        verticalArrangement = Arrangement.spacedBy(Spacing.ITEM),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Icon(
          imageVector = AppIcons.Lock,
          contentDescription = "Phone locked",
          modifier = Modifier
            .padding(Spacing.ITEM)
            .size(48.dp),
          tint = MaterialTheme.colorScheme.primary,
        )
        // The due date is formatted by formatDate and passed as the format argument of the
        // locked-title resource.
        Text(
          text = annotatedStringResource(
            Res.string.loan_locked_title,
            formatDate(details.dueDate),
          ),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyMedium,
        )
        MediumSpacer()
        Text(
          text = stringResource(Res.string.loan_locked_description),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodySmall,
        )
        MediumSpacer()
        // Clicking only calls onContactClick, which the main content turns into OnContactUsClick.
        // The route then reaches navigateToContactUs through the navigation flow.
        SecondaryButton(
          text = stringResource(CoreRes.string.contact_us),
          onClick = onContactClick,
        )
      }
    }
  }
}

@Composable
private fun LoanProgressCard(
  details: LoanDetails,
  onPayClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // One flag chooses three things: the overdue title and amount versus the on-track text, the
  // calendar icon's tint, and the overdue-since line versus the next-payment line. For example,
  // dpd 3 gives the red title and the totalPastDue amount, while dpd 0 gives the on-track text.
  val isLate = details.dpd > 0
  // This spacer is a child of the parent Column, so that Column's spacedBy(SECTION) gap is added
  // on each side of it.
  LargeSpacer()
  Card(
    modifier = modifier
      .fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary),
    border = CardDefaults.outlinedCardBorder(),
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(Spacing.DEFAULT),
      verticalArrangement = Arrangement.spacedBy(Spacing.ITEM),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      if (isLate) {
        Text(
          text = stringResource(Res.string.loan_overdue_title),
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colorScheme.error,
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.bodyMedium,
        )
        // The resources are nested. formatAmount's result fills currency_amount, and that whole
        // string becomes the argument of loan_overdue_amount.
        Text(
          text = stringResource(
            Res.string.loan_overdue_amount,
            stringResource(CommonRes.string.currency_amount, formatAmount(details.totalPastDue)),
          ),
          modifier = Modifier.fillMaxWidth(),
          style = MaterialTheme.typography.bodyMedium,
        )
      } else {
        Text(
          text = stringResource(Res.string.loan_on_track),
          modifier = Modifier.fillMaxWidth(),
          style = MaterialTheme.typography.bodyMedium,
        )
      }
      MediumSpacer()
      // The bar takes totalPaid as the paid segment, totalPastDue as the red segment and totalDue
      // as the unfilled share. The labels below show totalPaid and totalOutstanding instead.
      ThreeSegmentProgress(
        paidAmount = details.totalPaid.toFloat(),
        outstandingAmount = details.totalPastDue.toFloat(),
        remainingAmount = details.totalDue.toFloat(),
        modifier = Modifier.fillMaxWidth(),
      )
      MediumSpacer()
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        Column(horizontalAlignment = Alignment.Start) {
          // Locale.ROOT makes the uppercase mapping the same on every device language, so it does
          // not depend on rules specific to one locale.
          Text(
            text = stringResource(Res.string.loan_paid).uppercase(Locale.ROOT),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall,
          )
          Text(
            text = stringResource(CommonRes.string.currency_amount, formatAmount(details.totalPaid)),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
        Column(horizontalAlignment = Alignment.End) {
          Text(
            text = stringResource(Res.string.loan_remaining).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall,
          )
          Text(
            text = stringResource(CommonRes.string.currency_amount, formatAmount(details.totalOutstanding)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
      MediumSpacer()
      Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.SECTION),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          imageVector = AppIcons.Calendar,
          contentDescription = "Calendar",
          tint = if (isLate) {
            MaterialTheme.colorScheme.error
          } else {
            MaterialTheme.colorScheme.onSurfaceVariant
          },
        )
        // In the late case, an error-coloured ExtraBold SpanStyle is passed to
        // styledStringResource with the date. Otherwise the plain annotated next-payment resource
        // is used with the same date.
        Text(
          text = if (isLate) {
            styledStringResource(
              Res.string.loan_overdue_since,
              SpanStyle(
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.ExtraBold,
              ),
              formatDate(details.dueDate),
            )
          } else {
            annotatedStringResource(Res.string.loan_next_payment, formatDate(details.dueDate))
          },
          style = MaterialTheme.typography.bodyMedium,
        )
      }
      LargeSpacer()
      // The pay button is shown in both the late and on-track cases. Its click is sent up as
      // OnPayNowClick.
      PrimaryButton(
        text = stringResource(Res.string.loan_pay_now),
        onClick = onPayClick,
      )
    }
  }
}

@Composable
fun ThreeSegmentProgress(
  paidAmount: Float,
  outstandingAmount: Float,
  remainingAmount: Float,
  modifier: Modifier = Modifier,
  height: Dp = 16.dp,
  cornerRadius: Dp = 12.dp,
) {
  // Negative values count as zero; the total never drops below one.
  val paid = paidAmount.coerceAtLeast(0f)
  val outstanding = outstandingAmount.coerceAtLeast(0f)
  val remaining = remainingAmount.coerceAtLeast(0f)
  // Coercing the total to at least 1 keeps the division defined. With 600, 100 and 300 the total
  // is 1000, giving fractions 0.6, 0.1 and 0.3. If all three are 0, the total is 1 and every
  // fraction is 0. With 0.2, 0 and 0.2, the total becomes 1 and the fractions 0.2 and 0.2 still
  // split the bar in half, because Row weights are shared out in proportion.
  val total = (paid + outstanding + remaining).coerceAtLeast(1f)
  // On first composition each value starts at its target. Later changes, such as new figures after
  // a refresh, animate from the current value, so the segments slide instead of jumping.
  val animatedPaid by animateFloatAsState(paid / total)
  val animatedOutstanding by animateFloatAsState(outstanding / total)
  val animatedRemaining by animateFloatAsState(remaining / total)
  val paidBrush = Brush.verticalGradient(
    listOf(
      MaterialTheme.colorScheme.primary.copy(alpha = 0.95f),
      MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
    ),
  )
  val outstandingBrush = Brush.verticalGradient(
    listOf(
      MaterialTheme.colorScheme.error.copy(alpha = 0.95f),
      MaterialTheme.colorScheme.error.copy(alpha = 0.7f),
    ),
  )
  val lockedBrush = Brush.verticalGradient(
    listOf(
      Color.LightGray.copy(alpha = 0.8f),
      Color.Gray.copy(alpha = 0.3f),
    ),
  )
  val backgroundBrush = Brush.verticalGradient(
    listOf(
      Color.White.copy(alpha = 0.15f),
      Color.Transparent,
      Color.White.copy(alpha = 0.15f),
    ),
  )
  Box(
    modifier = modifier
      .height(height)
      .fillMaxWidth()
      .clip(RoundedCornerShape(cornerRadius))
      .shadow(
        elevation = 6.dp,
        shape = RoundedCornerShape(cornerRadius),
      )
      .semantics {
        // The description uses the coerced amounts, not the animated fractions. toInt truncates,
        // so 99.9 is read as 99.
        contentDescription =
          "Three segment progress: paid ${paid.toInt()}, outstanding ${outstanding.toInt()}, remaining ${remaining.toInt()}"
      },
    contentAlignment = Alignment.CenterStart,
  ) {
    // The lockedBrush background shows wherever no coloured segment covers the row, which includes
    // the space taken by the remaining Spacer.
    Row(
      modifier = Modifier
        .height(height)
        .fillMaxWidth()
        .clip(RoundedCornerShape(cornerRadius))
        .background(brush = lockedBrush),
    ) {
      // Modifier.weight rejects values of zero or below, so each segment is added only when its
      // fraction is positive. The earlier coercion keeps every fraction at zero or above.
      if (animatedPaid > 0f) {
        Box(
          modifier = Modifier
            .weight(animatedPaid)
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius))
            .background(brush = paidBrush),
        ) {}
      }
      // Only the end corners of this segment are rounded, and the paid segment rounds only its
      // start corners. The row's own clip rounds the outer ends of the bar.
      if (animatedOutstanding > 0f) {
        Box(
          modifier = Modifier
            .weight(animatedOutstanding)
            .fillMaxHeight()
            .clip(RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius))
            .background(brush = outstandingBrush),
        ) {}
      }
      // The Spacer claims the remaining share of the width. Without it, the weighted coloured
      // segments would divide the whole bar between themselves, so 0.6 and 0.1 would fill it
      // completely.
      if (animatedRemaining > 0f) {
        Spacer(modifier = Modifier.weight(animatedRemaining))
      }
    }
    // Gloss overlay drawn over the whole bar.
    Box(
      modifier = Modifier
        .matchParentSize()
        .clip(RoundedCornerShape(cornerRadius))
        .background(brush = backgroundBrush),
    )
  }
}
