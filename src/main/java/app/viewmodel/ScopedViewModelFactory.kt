/*
 * Creates ViewModels by resolving them from Koin with parameters that can also supply a
 * SavedStateHandle. When Koin's options enable a view-model scope factory, each view model gets a
 * new scope whose key is the class name plus a generated id. A ScopeCloser is attached to that
 * view model, so the scope is deleted when the view model is closed. Otherwise the view model is
 * resolved from the scope passed to the constructor.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.option.hasViewModelScopeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools
import org.koin.mp.generateId
import org.koin.viewmodel.scope.ViewModelScopeArchetype

@OptIn(KoinInternalApi::class)
class ScopedViewModelFactory(
    private val kClass: KClass<*>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder?)?,
) : ViewModelProvider.Factory {

    /**
     * The generated id keeps keys distinct when several view models of the same class exist; a
     * class without a simple name yields a key starting with null.
     */
    private fun key(kClass: KClass<*>): String {
        return "${kClass.simpleName}-${KoinPlatformTools.generateId()}"
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val params = ScopedViewModelParams(parameters, extras)
        val koin = scope.getKoin()

        // Isolated Koin instances get a dedicated scope per view model, closed with it
        return if (koin.optionRegistry.hasViewModelScopeFactory()) {
            val key = key(modelClass)
            val scope = koin.createScope(
                key,
                TypeQualifier(modelClass),
                null,
                ViewModelScopeArchetype,
            )
            (scope.getWithParameters(kClass, qualifier, params) as T).apply {
                addCloseable(ScopeCloser(key, koin))
            }
        } else {
            scope.getWithParameters(kClass, qualifier, params) as T
        }
    }
}
