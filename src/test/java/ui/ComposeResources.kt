package ui

import android.content.ContentProvider
import org.robolectric.Robolectric

/**
 * Starts components-resources' AndroidContextProvider, which Android starts with the app from the
 * manifest but Robolectric does not; Compose resources read the app's assets through it.
 */
@Suppress("UNCHECKED_CAST")
fun startComposeResources() {
    Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>)
}
