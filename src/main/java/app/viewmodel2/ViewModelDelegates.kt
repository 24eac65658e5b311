package app.viewmodel2

import androidx.fragment.app.o_2
import androidx.lifecycle.V_2
import androidx.lifecycle.W_2
import androidx.lifecycle.Y_2
import kotlin.reflect.KClass

/**
 * Fragment'lar için ViewModel lazy yardımcıları.
 */

fun viewModelOf(lazy: Lazy<Y_2>): Y_2 = resolveViewModel(lazy)

fun o_2.createViewModelLazy(
    viewModelClass: KClass<*>,
    storeProducer: () -> Any,
    extrasProducer: () -> Any,
    factoryProducer: (() -> W_2.c_2)?
): Lazy<*> {

    // Fabrika verilmemişse fragment'ın varsayılan fabrikasını kullan.
    val factoryPromise = factoryProducer ?: { f() }

    // V_2 takes the factory before the extras, unlike this function's parameter order.
    return V_2(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}

/**
 * Lazy içindeki değeri döndürür.
 */
private fun resolveViewModel(lazy: Lazy<Y_2>): Y_2 {
    // The first read of value creates the instance; later reads return the same one.
    return lazy.value
}
