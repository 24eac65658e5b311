package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ScopedViewModelParams(
    action: (() -> Mb.a_2?)?,
    private val extras: CreationExtras,
) : Mb.a_2(valuesOf(action)) {

    /**
     * SavedStateHandle is built from the extras; other classes use the parent lookup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> c(clazz: KClass<*>): T? = when (clazz) {
        SavedStateHandle::class -> extras.createSavedStateHandle() as T
        else -> super.c(clazz)
    }

    private companion object {

        /**
         * Empty list when action, its result or that result's values are null.
         */
        fun valuesOf(action: (() -> Mb.a_2?)?) =
            action?.invoke()?.d()?.toList() ?: ArrayList<Any?>()
    }
}
