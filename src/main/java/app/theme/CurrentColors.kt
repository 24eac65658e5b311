package app.theme

import app.palette.MessageColors
import androidx.compose.ui.graphics.Color

/** The colours of debug toasts. */
val currentColors = MessageColors(Color.DarkGray, Color.White)
