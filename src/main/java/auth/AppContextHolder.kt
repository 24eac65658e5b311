package auth

import android.content.Context
import app.chat.context.AppContextSource

/**
 * Exposes the given Context as an AppContextSource.
 */
class AppContextHolder(
    val context: Context
) : AppContextSource {}
