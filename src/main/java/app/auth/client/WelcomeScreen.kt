/*
 * Draws the client welcome screen as three layers stacked in one full-size Box: a cropped
 * background image, a top column with the logo and brand phrase, and a bottom column with two
 * buttons. The screen holds no state of its own. Each button only forwards a ClientAuthEvent
 * through onTriggerEvent, leaving the outcome to whoever handles the event.
 */
package app.auth.client

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.auth.ClientAuthEvent
import app.branding.BrandingImages
import app.branding.welcomeBackground
import theme.screenHorizontalPadding
import app.localization.localizedString
import app.resources.CommonStrings
import app.resources2.brandPhrase
import app.resources2.StringResources
import app.resources.contactUs
import app.resources.start
import app.theme.Dimens
import org.jetbrains.compose.resources.painterResource
import ui.button.outlinedPrimaryButton
import ui.button.primaryButton
import ui.image.VerticalTextLogo
import ui.spacer.VerticalSpacerLarge
import ui.spacer.VerticalSpacerMedium

@Composable
fun ClientWelcomeScreen(
    onTriggerEvent: (ClientAuthEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Declared first so both columns later in the Box paint over it; Crop fills the whole
        // screen and trims whatever overflows the image's aspect ratio.
        Image(
            painter = painterResource(BrandingImages.welcomeBackground),
            contentDescription = "Welcome Screen Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Logo and brand phrase at the top
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = screenHorizontalPadding)
                .padding(top = Dimens.dimension_16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo takes half the column width, which is the screen width minus the horizontal
            // padding.
            VerticalTextLogo(modifier = Modifier.fillMaxWidth(.5f))
            VerticalSpacerLarge()
            Text(
                text = localizedString(StringResources.brandPhrase),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Action buttons at the bottom
        Column(
            Modifier
            .fillMaxSize()
            .padding(horizontal = screenHorizontalPadding)
            .padding(bottom = Dimens.dimension_16),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The bottom column fills the whole Box and uses Arrangement.Bottom, so these buttons
            // sit at the lower edge whatever the top column's height; start raises ClickSignIn.
            primaryButton(
                text = localizedString(CommonStrings.start),
                onClick = { onTriggerEvent(ClientAuthEvent.ClickSignIn) },
            )
            VerticalSpacerMedium()
            // Contact us raises ClickContactBusiness; what it opens is left to the handler of
            // onTriggerEvent.
            outlinedPrimaryButton(
                text = localizedString(CommonStrings.contactUs),
                onClick = { onTriggerEvent(ClientAuthEvent.ClickContactBusiness) },
            )
        }
    }
}
