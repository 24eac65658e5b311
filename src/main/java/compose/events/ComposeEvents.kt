package compose.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.state2.GenericFileItem
import app.state2.StateStore

/**
 * The default is null, so reading childLocal outside any provider gives null; static, so a new
 * value recomposes everything below it.
 */
private val childLocal = staticCompositionLocalOf { defaultChild() }
private val eventsLocal = staticCompositionLocalOf { defaultEvents() }

fun defaultChild(): GenericFileItem? {
    return emptyChild()
}

private fun defaultEvents(): StateStore? = null

private fun emptyChild(): GenericFileItem? = null

/**
 * Makes [events] available to [child] through the events composition local.
 */
@Composable
fun installEvents(events: StateStore, child: @Composable () -> Unit) {
    // Only eventsLocal is provided here; childLocal keeps its null default.
    CompositionLocalProvider(eventsLocal provides events, child)
}
