/*
 * Casts the value from FragmentGetter to ViewModelStoreOwner. Any value that is not an owner makes
 * the cast throw.
 */
package app.chat5

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerGetter(val fragmentGetter: FragmentGetter) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentGetter() as ViewModelStoreOwner
    }
}
