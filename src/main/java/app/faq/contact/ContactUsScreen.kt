package app.faq.contact

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.phone.dialPhoneNumber
import app.resources.CommonStrings
import app.resources.logIn
import app.resources2.StringResources
import app.resources2.supportNumber
import app.screen.Separator
import app.screen.DefaultScreenUI
import app.screen.textBackTopBar
import app.sharedresources.SharedStrings
import app.sharedresources.contactUs
import model.ScreenState
import app.ui.buttons.ActionButton
import app.ui.icons.PhoneIcons
import app.ui.icons.phoneIcon
import app.util.DpUnits
import org.jetbrains.compose.resources.stringResource
import kotlinx.coroutines.flow.emptyFlow

/**
 * Contact Us screen route.
 *
 * Features:
 * - Contact information display
 * - Navigation to chat
 * - Call support button
 *
 * Handles system back by calling [onBack] when one is given.
 *
 * @param navigateToChat Callback to navigate to chat/contact support
 * @param modifier Outer modifier
 * @param onBack Optional back navigation callback
 */
@Composable
fun ContactUsRoute(
    navigateToChat: () -> Unit,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // System back is intercepted only when onBack is given; otherwise it is left to the host.
    BackHandler(enabled = onBack != null) {
        onBack?.invoke()
    }
    ContactUsScreen(navigateToChat = navigateToChat, modifier = modifier, onBack = onBack)
}

/**
 * Contact Us screen content.
 *
 * Provides support contact information and call option.
 *
 * @param navigateToChat Callback to navigate to chat
 * @param modifier Optional modifier
 * @param onBack Optional back callback
 */
@Composable
private fun ContactUsScreen(
    navigateToChat: () -> Unit,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // Resolved during composition because stringResource cannot be called inside the click lambda.
    // The dial action reuses this value.
    val supportPhoneNumber = stringResource(StringResources.supportNumber)
    val context = LocalContext.current

    // This screen has no loading or error phase, so it always passes ScreenState.Idle.
    DefaultScreenUI(
        modifier,
        emptyFlow(),
        ScreenState.Idle,
        topBar = {
            // The back top bar is only shown when a back callback is given
            if (onBack != null) {
                // onBack is a parameter, so the null check above smart-casts it and the call needs
                // no safe call.
                textBackTopBar({ onBack() })
            }
        },
    ) {
        // Padding comes after verticalScroll, so the top inset scrolls away with the content
        // instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = DpUnits.contentPadding),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                border = CardDefaults.outlinedCardBorder(),
            ) {
                // Items are centred and separated by itemSpacing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(DpUnits.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(DpUnits.itemSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon's own itemSpacing padding adds to the column spacing. With an
                    // itemSpacing of 8dp, the gap above the title would be 16dp.
                    Icon(
                        imageVector = PhoneIcons.phoneIcon,
                        contentDescription = "Call us",
                        modifier = Modifier
                            .padding(DpUnits.itemSpacing)
                            .size(48.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = stringResource(SharedStrings.contactUs),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = stringResource(CommonStrings.logIn),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Separator()
                    // Tapping dials the support number resolved at the top of this screen.
                    ActionButton(supportPhoneNumber, { context.dialPhoneNumber(supportPhoneNumber) })
                    // Chat navigation is left to the caller through navigateToChat. This screen
                    // only triggers it.
                    TextButton(
                        onClick = { navigateToChat() },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                    ) {
                        Text(
                            text = stringResource(SharedStrings.contactUs),
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
    }
}
