package app.core

/** Marks a screen's state. */
interface ViewState

/** Marks a screen's navigation targets. */
interface NavigationTarget
