package typenames

import la.c_2
import typeresolver.TypeNameResolver

/**
 * Filled on each cache miss and never cleared here, so it grows with every distinct type.
 */
private val names: MutableMap<c_2<*>, String> = TypeNameResolver.createNameMap()

/**
 * Returns the cached type name of this type, computing and caching it when it
 * is not cached yet.
 */
public fun c_2<*>.typeName(): String = names[this] ?: computeName()

/**
 * Computes the type name of this type using [TypeNameResolver] and stores the
 * result in the cache.
 */
public fun c_2<*>.computeName(): String =
  TypeNameResolver.resolve(this)
    .also { name ->
      names[this] = name
    }
