package app.core

/** A one-off event a view model sends to its screen. */
interface UiEvent
