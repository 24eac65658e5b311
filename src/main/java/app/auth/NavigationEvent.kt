/*
 * UI events for navigation: reaching the logged-in target, opening a deep-link URL, or contact us.
 */
package app.auth

import app.core.UiEvent

sealed class NavigationEvent : UiEvent {
    sealed class NavigationTarget : NavigationEvent() {
        data object LoggedIn : NavigationTarget()
        data class DeepLink(val url: String) : NavigationTarget()
        data object NavigateToContactUs : NavigationTarget()
    }
}
