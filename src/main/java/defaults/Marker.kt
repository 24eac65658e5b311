package defaults

import kotlin.jvm.internal.DefaultConstructorMarker

/** Holds no state; its only constructor takes a [DefaultConstructorMarker]. */
internal class Marker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
