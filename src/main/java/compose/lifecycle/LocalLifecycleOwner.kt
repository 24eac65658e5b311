/*
 * Provides the lifecycle owner composition local that LifecycleStartEffect reads as its default
 * owner.
 */
package compose.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

// Reuses the Compose UI composition local when it exists and is not deprecated
@Suppress("UNCHECKED_CAST")
val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = runCatching {
    // A load failure, a deprecated getter or a wrong type yields null, and a fresh local is then
    // used whose default throws when no owner is provided.
    LifecycleOwner::class.java.classLoader!!
        .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        .getMethod("getLocalLifecycleOwner")
        .takeIf { method ->
            method.annotations.none { it is Deprecated }
        }
        ?.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
}.getOrNull() ?: staticCompositionLocalOf { error("CompositionLocal LocalLifecycleOwner not present") }
