package ui.deeplink

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.util.Consumer
import app.url.UrlValidator
import routing.DeepLinkRouter
import co.touchlab.kermit.Logger
import org.koin.compose.koinInject

@Composable
fun ComponentActivity.DeepLinkHandler(
    router: DeepLinkRouter = koinInject(),
    validator: UrlValidator = koinInject(),
    content: @Composable () -> Unit,
) {
    // The launch intent is handled here, once (not again on recomposition or recreation). Intents
    // that arrive while the activity is running come through the listener below.
    rememberSaveable { handleIntent(intent, validator, router); true }

    // Intents delivered while the activity is already running
    DisposableEffect(Unit) {
        // This applies the same validation as the launch intent, so a new intent is routed only if
        // the validator accepts its URL.
        val onNewIntent = Consumer<Intent> { handleIntent(it, validator, router) }
        addOnNewIntentListener(onNewIntent)
        DeepLinkDisposable(this@DeepLinkHandler, onNewIntent)
    }

    content()
}

private fun handleIntent(
    intent: Intent,
    deepLinkValidator: UrlValidator,
    router: DeepLinkRouter,
) {
    Logger.d("### New intent action: ${intent.action} uri: ${intent.dataString}", tag = "DeepLink")
    // An intent without data is logged and ignored. A URL that fails validation is dropped without
    // routing.
    intent.dataString?.let { url ->
        if (deepLinkValidator.isDeepLinkValid(url)) {
            router.handleUrl(url)
        }
    }
}
