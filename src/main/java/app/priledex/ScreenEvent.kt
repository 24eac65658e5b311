/*
 * Navigation targets the chat screen emits; Back is the only one.
 */
package app.priledex

import app.core.NavigationTarget

sealed class ScreenEvent : NavigationTarget {
    sealed class Navigation : ScreenEvent() {
        data object Back : Navigation()
    }
}
