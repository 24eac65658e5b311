package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Fragment'lar için ViewModel lazy yardımcıları.
 */

fun viewModelOf(lazy: Lazy<ViewModel>): ViewModel = resolveViewModel(lazy)

fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {

    // Fabrika verilmemişse fragment'ın varsayılan fabrikasını kullan.
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }

    // ViewModelLazy takes the factory before the extras, unlike this function's parameter order.
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}

/**
 * Lazy içindeki değeri döndürür.
 */
private fun resolveViewModel(lazy: Lazy<ViewModel>): ViewModel {
    // The first read of value creates the instance; later reads return the same one.
    return lazy.value
}
