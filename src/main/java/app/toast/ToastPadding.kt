package app.toast

/** A custom toast's padding in pixels. */
data class ToastPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
