/*
 * Reverses the receiver in place; the list must support element replacement.
 */
package app.util

import java.util.Collections

inline fun List<*>.reverse() {
    Collections.reverse(this)
}
