package auth

import android.content.Context
import app.chat.context.AppContextSupplier

/**
 * Exposes the given Context as an AppContextSupplier.
 */
class AppContextProvider (
    val context: Context
) : AppContextSupplier {}
