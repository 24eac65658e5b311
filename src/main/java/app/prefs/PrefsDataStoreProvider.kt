/*
 * Gives createPathStore the absolute path of prefs.preferences_pb in the app's internal files
 * directory.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import di.createPathStore

internal fun createDataStore(context: Context): DataStore<Preferences> =
    createPathStore {
        context.filesDir.resolve("prefs.preferences_pb").absolutePath
    }
