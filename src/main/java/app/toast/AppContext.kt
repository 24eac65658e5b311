/*
 * Holds one process-wide Context behind a weak reference, so setContext must run before
 * getContext; getContext throws if the context was never set or has since been garbage collected.
 */
package app.toast

import android.content.Context
import java.lang.ref.WeakReference

object AppContext {

    private var contextRef: WeakReference<Context>? = null

    fun getContext(): Context {
        return if (contextRef != null) {
            val context = contextRef!!.get()
            context ?: throw RuntimeException("Context Error")
        } else throw RuntimeException("Context Error")
    }

    fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }
}
