/*
 * Shows a centred notice that an app upgrade is required, with an error icon, title, message and a
 * button that opens the store URL from AppConfig.environment. appUpgradeScreen wraps mainContent
 * in DefaultScreenUI. On first composition, mainContent takes the URI handler, a coroutine scope
 * and the AppDataStore from Koin and removes one stored key. It then lays out the column. Nothing
 * here navigates, so the button's external link is the only way onward from this screen.
 */
package app.upgrade.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.ButtonItem
import co.touchlab.kermit.Logger
import components.SpacerLarge
import components.SpacerMedium
import app.screen.DefaultScreenUI
import app.config.AppConfig
import icons.AppIcons
import app.ui.icons.ErrorIcon
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import resources.Res
import resources.app_upgrade_button
import resources.app_upgrade_message
import resources.app_upgrade_title
import datastore.AppDataStore
import theme.Dimens

/**
 * Public entry point; it holds no state and only places mainContent inside the shared screen
 * wrapper.
 */
@Composable
fun appUpgradeScreen() {
    DefaultScreenUI {
        mainContent()
    }
}

@Composable
private fun mainContent() {
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    // Resolved from the Koin container when composed; the effect below is its only user.
    val store = koinInject<AppDataStore>()

    // Clears the stored version check so the forced upgrade check runs again
    LaunchedEffect(Unit) {
        Logger.d("Resetting forced app upgrade check", tag = "AppUpgradeScreen")
        // Because LaunchedEffect is keyed on Unit, this runs once when the screen enters
        // composition, not on recompositions. The removal goes through the remembered scope, which
        // is cancelled when this composable leaves composition.
        scope.launch {
            store.remove("group.sunfinance.APP_VERSION_CHECK")
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding)
    ) {
        Icon(
            imageVector = AppIcons.ErrorIcon,
            contentDescription = "Error",
            modifier = Modifier.padding(Dimens.iconPadding).size(48.dp),
            tint = MaterialTheme.colorScheme.error
        )
        Text(
            text = stringResource(Res.string.app_upgrade_title),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        SpacerMedium()
        Text(
            text = stringResource(Res.string.app_upgrade_message),
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        SpacerLarge()
        // The click only hands the store URL to the platform URI handler. Nothing is written to
        // the store, and this screen is not popped.
        ButtonItem(
            stringResource(Res.string.app_upgrade_button),
            onClick = {
                uriHandler.openUri(AppConfig.environment.appStoreUrl)
            }
        )
    }

}
