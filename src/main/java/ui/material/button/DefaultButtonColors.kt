/*
 * Supplies button colors by choosing a fixed enabled or disabled color for the background and the
 * content, and returning the choice as Compose state. Two instances built from the same four
 * colors count as equal.
 */
package ui.material.button

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

private class DefaultButtonColors(
    private val backgroundEnabled: Color,
    private val contentEnabled: Color,
    private val backgroundDisabled: Color,
    private val contentDisabled: Color
) : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // The state object is remembered across recompositions, and its value is replaced with the
        // other color when enabled flips.
        return rememberUpdatedState(
            if (enabled) backgroundEnabled else backgroundDisabled
        )
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) contentEnabled else contentDisabled
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another DefaultButtonColors can be equal, and only when all four colors match.
        if (other !is DefaultButtonColors) return false

        if (backgroundEnabled != other.backgroundEnabled) return false
        if (contentEnabled != other.contentEnabled) return false
        if (backgroundDisabled != other.backgroundDisabled) return false
        if (contentDisabled != other.contentDisabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four colors in the same order as equals, multiplying by 31 at each step, so
        // equal instances always hash alike.
        var result = backgroundEnabled.hashCode()
        result = 31 * result + contentEnabled.hashCode()
        result = 31 * result + backgroundDisabled.hashCode()
        result = 31 * result + contentDisabled.hashCode()
        return result
    }
}
