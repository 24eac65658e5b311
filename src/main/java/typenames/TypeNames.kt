package typenames

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

/**
 * Filled on each cache miss and never cleared here, so it grows with every distinct type.
 */
private val names: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

/**
 * Returns the cached type name of this type, computing and caching it when it
 * is not cached yet.
 */
public fun KClass<*>.typeName(): String = names[this] ?: computeName()

/**
 * Computes the type name of this type using [KoinPlatformTools] and stores the
 * result in the cache.
 */
public fun KClass<*>.computeName(): String =
  KoinPlatformTools.getClassName(this)
    .also { name ->
      names[this] = name
    }
