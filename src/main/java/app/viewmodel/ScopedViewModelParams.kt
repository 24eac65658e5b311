/*
 * Supplies Koin parameters for view model creation. The values come from the optional parameters
 * lambda, which is called once at construction. A request for SavedStateHandle is answered from
 * the creation extras instead of from those values.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

class ScopedViewModelParams(
    action: (() -> ParametersHolder?)?,
    private val extras: CreationExtras,
) : ParametersHolder(valuesOf(action)) {

    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrNull(clazz: KClass<*>): T? = when (clazz) {
        SavedStateHandle::class -> extras.createSavedStateHandle() as T
        else -> super.getOrNull(clazz)
    }

    private companion object {

        /**
         * A null lambda or a null result yields an empty list; otherwise the values are copied
         * into a new mutable list.
         */
        fun valuesOf(action: (() -> ParametersHolder?)?) =
            action?.invoke()?.values?.toMutableList() ?: ArrayList<Any?>()
    }
}
