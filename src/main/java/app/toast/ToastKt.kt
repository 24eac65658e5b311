package app.toast

import F1.C0_2
import F1.p0_2
import u2.w_2

/**
 * Uses the context stored in AppContext, so setContext must have run first or this throws.
 */
fun show(
    message: String,
    gravity: ToastGravity = ToastGravity.Bottom,

    backgroundColor: Long = p0_2.b.a(),

    textColor: Long = p0_2.b.h(),

    duration: ToastDuration = ToastDuration.Short,
    padding: ToastPadding? = null,
    textSize: Long = w_2.g(14),
    topOffset: Int = 100,
    bottomOffset: Int = 100,
    cornerRadius: Int? = null,
    icon: C0_2? = null,
    iconSize: Int = 24
) {
    show(
        context = AppContext.getContext(),
        message = message,
        duration,
        gravity,
        p0_2.i(backgroundColor),
        p0_2.i(textColor),
        padding,
        cornerRadius,
        textSize,
        topOffset,
        bottomOffset,
        icon,
        iconSize
    )
}
