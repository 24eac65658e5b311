package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

// The receivers the app's icons hang on, and the names callers reach them by.
object IconSet

object AppIcons

val PhoneIcons = AppIcons

val AppIcons.ErrorIcon: ImageVector get() = IconSet.error
val AppIcons.Calendar: ImageVector get() = IconSet.calendar
val AppIcons.Lock: ImageVector get() = Icons.Filled.Lock
