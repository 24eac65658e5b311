/*
 * Closed set of three vertical toast positions; exhaustive when expressions over it need no else
 * branch.
 */
package app.toast

sealed class ToastGravity {

    data object Top: ToastGravity() {
        override fun toString() = "Top"
    }

    data object Center: ToastGravity() {
        override fun toString() = "Center"
    }

    data object Bottom: ToastGravity() {
        override fun toString() = "Bottom"
    }
}
