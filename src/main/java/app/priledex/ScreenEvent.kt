package app.priledex

import app.core.ResultObjectType

/**
 * Because the class is sealed, a when over these results can be exhaustive.
 */
sealed class ScreenEvent : ResultObjectType {
    sealed class Navigation : ScreenEvent() {
        data object Back : Navigation()
    }
}
