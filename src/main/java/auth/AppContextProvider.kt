/*
 * Wraps an Android Context so it can be handed out as an AppContextSupplier.
 */
package auth

import android.content.Context
import app.defaults.AppContextSupplier

class AppContextProvider (
    val context: Context
) : AppContextSupplier {}
