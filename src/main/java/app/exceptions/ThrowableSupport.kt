/*
 * Supplies overridable runtime hooks: a clock that subclasses must provide, suppressed-exception
 * handling and a default random source. Suppressed-exception calls go through Throwable methods
 * looked up once in a nested object, so when a method is not found, adding does nothing and
 * listing returns an empty list.
 */
package app.exceptions

import java.lang.reflect.Method
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random
import kotlin.time.Clock

public abstract class ThrowableSupport {
  public abstract fun getSystemClock(): Clock

  public open fun addSuppressedException(cause: Throwable, exception: Throwable) {
    SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  public open fun getSuppressedList(exception: Throwable): List<Throwable> {
    // A missing method or a null result both end here with an empty list.
    val methodResult = SuppressionMethods.getSuppressedMethod?.invoke(exception) ?: return emptyList()
    @Suppress("UNCHECKED_CAST")
    return (methodResult as Array<Throwable>).asList()
  }

  public open fun defaultPlatformRandom(): Random {
    return FallbackThreadLocalRandom()
  }

  // Looked up reflectively so that runtimes without these methods are tolerated.
  private object SuppressionMethods {
    val addSuppressedMethod: Method?
    val getSuppressedMethod: Method?

    init {
      val throwableMethods = java.lang.Throwable::class.java.methods
      // The name alone is not enough to match; the method must take exactly one Throwable
      // parameter.
      addSuppressedMethod = throwableMethods
        .firstOrNull { method ->
          method.name == "addSuppressed" &&
              method.parameterTypes.size == 1 && method.parameterTypes[0] == java.lang.Throwable::class.java
        }

      getSuppressedMethod = throwableMethods
        .firstOrNull { method -> method.name == "getSuppressed" }
    }
  }
}
