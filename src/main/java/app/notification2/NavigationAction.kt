/*
 * Navigation targets: a detail screen for one id, or going back.
 */
package app.notification2

sealed class NavigationAction {
    sealed class Destination : NavigationAction() {
        data class ToDetail(val id: Long) : Destination()
        data object Back : Destination()
    }
}
