/*
 * Supplies the creation extras for building a view model. It takes the lazily resolved owner's
 * default extras, or empty extras when the owner has no default factory.
 */
package app.chat5

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
        return (factoryOwner?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
    }
}
