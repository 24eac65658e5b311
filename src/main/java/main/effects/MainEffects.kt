package main.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.event.EventBus
import app.update.AppUpdateEvent
import app.upgrade.OnAppResumeVersionCheck
import app.upgrade2.AppUpgrade
import org.koin.compose.koinInject

/** The main screen's app-wide effects: the version check on resume, and [onUpgrade] for each upgrade event. */
@Composable
fun MainEffects(onUpgrade: (AppUpgrade) -> Unit = {}) {
    OnAppResumeVersionCheck()
    val eventBus = koinInject<EventBus>()
    LaunchedEffect(eventBus) {
        eventBus.store().stateIn(AppUpdateEvent::class).collect { onUpgrade(AppUpgrade(it.force)) }
    }
}
