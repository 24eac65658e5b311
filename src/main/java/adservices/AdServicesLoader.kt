/*
 * Runs a caller-supplied manager factory, turning a missing-class error into a debug log and a
 * null result.
 */
package adservices

import android.content.Context
import android.util.Log
import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo

internal object AdServicesLoader {

    fun loadAdServices(context: Context, tag: String, manager: (Context) -> Any?): Any? = try {
        manager.invoke(context)
    } catch (e: NoClassDefFoundError) {
        Log.d(
            tag,
            "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesInfo.extServicesVersionS()}",
        )
        null
    }
}
