/*
 * Builds Coil cache keys for Uri data; Android resource URIs also carry the current night-mode
 * bits, so day and night variants get separate cache entries.
 */
package app.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.key.Keyer
import coil.request.Options

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options) = when {
        // Android resource URIs are keyed together with the current configuration
        data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE ->
            "$data-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        else -> data.toString()
    }
}
