package app.context

import android.content.Context
import platform.ContextProvider

// Contextを保持する
class ContextHolder(private val context: Context) : ContextProvider
