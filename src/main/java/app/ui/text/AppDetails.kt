/*
 * Shows one centred line of small text naming the app, its environment and version, and the
 * signed-in user's promotion spot when there is one.
 */
package app.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import app.config.AppConfig
import app.generated.resources.Res
import app.generated.resources.app_name
import app.session.UserSession
import app.ui.theme.Dimens

import org.jetbrains.compose.resources.stringResource

/**
 * Full width with its content centred, so it sits centred in a Column or a Box alike.
 */
@Composable
fun AppDetails(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.bottomSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Builds e.g. "Shop ver. staging-1.2, user: X" when the app name is Shop, the environment
        // name STAGING, the version 1.2 and the spot X; when the spot is null the ", user:" suffix
        // is left out entirely.
        val brandVersionUser = "${stringResource(Res.string.app_name)} ver. ${
            AppConfig.environment.name.lowercase()
        }-${AppConfig.version}${
            UserSession.userPromotionSpot?.let { ", user: $it" } ?: ""
        }"
        // TextAlign.Center keeps wrapped lines centred as well, since the Row only centres the
        // Text as a whole.
        Text(
            text = brandVersionUser, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
