/*
 * Shows a toast without a context argument by forwarding every option, with AppContext's context,
 * to the show overload that takes one.
 */
package app.toast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Uses the context stored in AppContext, so setContext must have run first or this throws.
 */
fun show(
    message: String,
    gravity: ToastGravity = ToastGravity.Bottom,

    backgroundColor: Color = Color.Black,

    textColor: Color = Color.White,

    duration: ToastDuration = ToastDuration.Short,
    padding: ToastPadding? = null,
    textSize: TextUnit = 14.sp,
    topOffset: Int = 100,
    bottomOffset: Int = 100,
    cornerRadius: Int? = null,
    icon: ImageBitmap? = null,
    iconSize: Int = 24
) {
    // The arguments after message are positional, so their order must match the overload's
    // parameters; duration comes before gravity there.
    show(
        context = AppContext.getContext(),
        message = message,
        duration,
        gravity,
        backgroundColor,
        textColor,
        padding,
        cornerRadius,
        textSize,
        topOffset,
        bottomOffset,
        icon,
        iconSize
    )
}
