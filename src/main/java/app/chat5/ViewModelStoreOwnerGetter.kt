package app.chat5

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerGetter(val fragmentGetter: FragmentGetter) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        val owner = this.fragmentGetter.invoke()
        // Throws ClassCastException if the getter yields something that is not a
        // ViewModelStoreOwner.
        return owner as ViewModelStoreOwner
    }
}
