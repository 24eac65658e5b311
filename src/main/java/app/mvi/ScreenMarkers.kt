package app.mvi

/** Marks a screen's state. */
interface UiState

/** Marks a screen's navigation targets. */
interface NavigationTarget
