package model

/** What DefaultScreenUI overlays on its content: nothing, a loader, or a busy indicator. */
sealed class ScreenState {
    data object Idle : ScreenState()
    data object Loading : ScreenState()
    data object Busy : ScreenState()
}

/** An event a screen scaffold hands to its screen. */
interface ScreenEvent
