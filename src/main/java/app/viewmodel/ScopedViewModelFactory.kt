package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    private val kClass: KClass<*>,
    private val scope: Qb.a_2,
    private val qualifier: Nb.a_2?,
    private val parameters: (() -> Mb.a_2?)?,
) : ViewModelProvider.Factory {

    private fun key(kClass: KClass<*>): String {
        return "${kClass.simpleName}-${Vb.c_2.a(Vb.b_2.a)}"
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val params = ScopedViewModelParams(parameters, extras)
        val koin = scope.g()

        // Isolated Koin instances get a dedicated scope per view model, closed with it
        return if (Lb.b_2.a(koin.f())) {
            val key = key(modelClass)
            val scope = koin.b(
                key,
                Nb.d_2(modelClass),
                null,
                Yb.a_2.a(),
            )
            (scope.o(kClass, qualifier, params) as T).apply {
                // The closer must get the same key the scope was created under.
                addCloseable(ScopeCloser(key, koin))
            }
        } else {
            // Otherwise the model comes straight from the given scope, with no closer attached.
            scope.o(kClass, qualifier, params) as T
        }
    }
}
