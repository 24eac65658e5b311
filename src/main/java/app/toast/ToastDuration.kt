/*
 * Closed set of two toast lengths, whose toString gives Short or Long.
 */
package app.toast

sealed class ToastDuration {
    data object Short: ToastDuration() {
        override fun toString() = "Short"
    }
    data object Long: ToastDuration() {
        override fun toString() = "Long"
    }
}
