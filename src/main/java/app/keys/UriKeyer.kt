package app.keys

import android.content.ContentResolver
import android.net.Uri

import app.request.ImageOptions

import app.util.configurationKey

class UriKeyer : Keyer<Uri> {
    /**
     * Resource URIs include the configuration because one resource can resolve to different images
     * per configuration; other URIs key on their full string.
     */
    override fun key(data: Uri, options: ImageOptions) = when {
        // Android resource URIs are keyed together with the current configuration
        data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE ->
            "$data-" + configurationKey(options.context.resources.configuration)
        else -> data.toString()
    }
}
