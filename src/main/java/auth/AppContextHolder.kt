/*
 * Wraps an Android Context so it can be handed out as an AppContextSource.
 */
package auth

import android.content.Context
import app.defaults.AppContextSource

class AppContextHolder(
    val context: Context
) : AppContextSource {}
