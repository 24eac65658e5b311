package app.palette

import androidx.compose.ui.graphics.Color

/** The two colours of a message toast. */
class MessageColors(private val background: Color, private val text: Color) {
    fun backgroundColor(): Color = background

    fun textColor(): Color = text
}

/** Error toasts: white on red, whatever the theme. */
val ErrorColors = MessageColors(Color(0xFFB3261E), Color.White)
