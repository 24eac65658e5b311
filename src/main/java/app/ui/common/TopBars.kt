/*
 * Two composables that frame a screen. TopBar puts a Material3 TopAppBar and an optional linear
 * progress line in one Column, so both share one shadow. AppScaffold wraps Scaffold and connects a
 * snackbar host to the given or remembered SnackbarHostState. It also draws a progress line over
 * the content while loading. The two share no state, so each gets its own loading flag from the
 * caller.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.resources.CommonStrings
import app.resources.back
import org.jetbrains.compose.resources.stringResource

/**
 * The app's top bar: a back arrow when [onBack] is given, a title, actions, and under it a progress
 * line, indeterminate while [isLoading] or at [progress] when that is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    onBack: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    elevation: Float = 0f,
    title: @Composable () -> Unit = {},
    progress: Float? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The shadow is set on the whole Column, so it falls below the progress line as well as the
    // bar. The elevation is in pixels, and the default 0f casts no shadow.
    Column(modifier.graphicsLayer { shadowElevation = elevation }) {
        // The navigation slot always exists, but it stays empty when onBack is null, so no arrow
        // shows.
        TopAppBar(
            title = title,
            navigationIcon = {
                if (onBack != null) IconButton(onBack) {
                    // The label comes from the shared back string, so screen readers announce the
                    // arrow.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(CommonStrings.back))
                }
            },
            actions = actions,
        )
        // isLoading wins over progress. With isLoading true and progress 0.4f, the indeterminate
        // line shows. With isLoading false and progress null, nothing is drawn and the Column is
        // only as tall as the bar.
        when {
            isLoading -> LinearProgressIndicator(Modifier.fillMaxWidth())
            // progress is a fraction read through a lambda. For example, 0.5f fills half the
            // width.
            progress != null -> LinearProgressIndicator({ progress }, Modifier.fillMaxWidth())
        }
    }
}

/** A Scaffold with the app's snackbar host and a spinner over the content while [isLoading]. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    isLoading: Boolean = false,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The default state is remembered at this call site. To show snackbars here, a caller must
    // pass in the state it calls showSnackbar on.
    Scaffold(modifier, topBar = topBar, bottomBar = bottomBar, snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box {
            // The content gets the scaffold padding and must apply it itself, or it draws under
            // the bars.
            content(padding)
            // This is drawn after the content in the Box, so it sits on top. The scaffold padding
            // places it just below the top bar.
            if (isLoading) LinearProgressIndicator(Modifier.padding(padding).fillMaxWidth())
        }
    }
}
